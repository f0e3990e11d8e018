/*
 * Supplies the four tabs of a document's detail screen: DocInfoFragment, TextInfoFragment,
 * AttachmentInfoFragment and HandleRecordFragment, each built from the same document, list type
 * and DocumentBD. Only the attachment page is kept in a field, so the screen can forward addAttach
 * to it. That field is kept pointing at the instance the pager actually shows.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.fragment.AttachmentInfoFragment;
import com.sysafen.anywher.ui.document.fragment.DocInfoFragment;
import com.sysafen.anywher.ui.document.fragment.HandleRecordFragment;
import com.sysafen.anywher.ui.document.fragment.NewDocInfoFragment;
import com.sysafen.anywher.ui.document.fragment.TextInfoFragment;

public class DocumentDetialPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count at four, so getItem must cover every index below it.
     */
    private String[] mTitle = new String[]{"公文信息", "正文信息", "附件信息", "办理记录"};

    private DocumentList mDocument;
    private NewDocInfoFragment mNewDocInfoFragment;
    private int mType;

    public DocumentDetialPagerAdapter(FragmentManager fm, DocumentList document, int type, DocumentBD documentBD) {
        super(fm);
        this.mDocumentBD = documentBD;
        this.mDocument = document;
        this.mType = type;
        // The attachment page is created once and kept, so addAttach reaches the same instance
        // that getItem returns, or the one restored by the FragmentManager (see instantiateItem).
        // The other pages are built anew on each getItem call.
        this.mAttachmentInfoFragment = AttachmentInfoFragment.newInstance(mDocument, mType, mDocumentBD);
    }

    private DocumentBD mDocumentBD;
    private AttachmentInfoFragment mAttachmentInfoFragment;


    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            //这里将document传过去拿到主键
            return DocInfoFragment.newInstance(mDocument, mType, mDocumentBD);
        } else if (i == 1) {
            return TextInfoFragment.newInstance(mDocument, mType, mDocumentBD);
        } else if (i == 2) {
            return mAttachmentInfoFragment;
        } else if (i == 3) {
            return HandleRecordFragment.newInstance(mDocument, mType, mDocumentBD);
        }
        // Indexes outside 0 to 3 return null; getCount keeps the pager from asking for them.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof AttachmentInfoFragment) {
            mAttachmentInfoFragment = (AttachmentInfoFragment) item;
        }
        return item;
    }

    /**
     * Can be called at any time after construction, since the field is already set in the
     * constructor; the fragment's addAttach does the work.
     */
    public void addAttach() {
        mAttachmentInfoFragment.addAttach();
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }

}
