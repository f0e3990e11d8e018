/*
 * Lets the user edit a server host and port and store them through IPConfig. The two preset
 * labels, tv_zhengshi and tv_kaifa, each fill both fields with a fixed host and port 80, turn
 * themselves red and turn the other label black. Nothing is stored until the title-bar action
 * runs. initView does a one-time highlight based on the host already in etConfig2, and initData
 * wires all the click handlers.
 */
package com.sysafen.anywher.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sysafen.anywher.R
import com.sysafen.anywher.base.activity.BaseActivity
import com.sysafen.anywher.base.ipconfig.IPConfig
import com.sysafen.anywher.base.ipconfig.IPEntity
import com.sysafen.anywher.utils.ToastUtils

class ConfigActivity : BaseActivity() {

    companion object {
        /**
         * 跳转到[ConfigActivity]页面
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, ConfigActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_config
    override fun initView() {
        setTitleBarTitle("配置地址")
        titleBarView.titleRightTextView.text = "保存"
        titleBarView.titleRightTextView.visibility = View.VISIBLE
        // The host is read only once, at setup. If it matches neither preset, neither label is
        // highlighted.
        val second = findViewById<EditText>(R.id.etConfig2).text.toString()
        // Highlight the environment matching the current address
        if ("203.0.113.51" == second) {
            findViewById<TextView>(R.id.tv_kaifa).setTextColor(Color.parseColor("#EE0000"))
        } else if ("192.168.3.5" == second) {
            findViewById<TextView>(R.id.tv_zhengshi).setTextColor(Color.parseColor("#EE0000"))
        }
    }

    override fun initData() {
        titleBarView.titleRightTextView?.setOnClickListener {
            val ipEntity = IPEntity()
            // The scheme is added here, so etConfig2 holds only the bare host. The path is set
            // empty and the port is stored as the raw field text.
            ipEntity.ip = "http://" + findViewById<EditText>(R.id.etConfig2).text.toString()
            ipEntity.path = ""
            ipEntity.port = findViewById<EditText>(R.id.etConfig3).text.toString()
            // The new entry is stored before finish() closes this screen, and the toast is shown
            // in between.
            IPConfig.updateIPConfig(ipEntity)
            ToastUtils.show("保存成功")
            finish()
        }
        // Like tv_kaifa below, this only fills the fields and swaps the label colours; the values
        // take effect only after the title-bar save.
        findViewById<TextView>(R.id.tv_zhengshi).setOnClickListener {
            findViewById<EditText>(R.id.etConfig2).setText("192.168.3.5")
            findViewById<EditText>(R.id.etConfig3).setText("80")
            ToastUtils.show("已切换正式环境")
            findViewById<TextView>(R.id.tv_zhengshi).setTextColor(Color.parseColor("#EE0000"))
            findViewById<TextView>(R.id.tv_kaifa).setTextColor(Color.parseColor("#000000"))
        }
        findViewById<TextView>(R.id.tv_kaifa).setOnClickListener {
            findViewById<EditText>(R.id.etConfig2).setText("203.0.113.51")
            findViewById<EditText>(R.id.etConfig3).setText("80")
            ToastUtils.show("已切换开发环境")
            findViewById<TextView>(R.id.tv_kaifa).setTextColor(Color.parseColor("#EE0000"))
            findViewById<TextView>(R.id.tv_zhengshi).setTextColor(Color.parseColor("#000000"))
        }
        findViewById<TextView>(R.id.tv_pu).setOnClickListener {
            val uri = Uri.parse("https://www.pgyer.com/oatest")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The viewer opens in a new task. If no app handles ACTION_VIEW, startActivity throws
            // ActivityNotFoundException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }



    }

}
