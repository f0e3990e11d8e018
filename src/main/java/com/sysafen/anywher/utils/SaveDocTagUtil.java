/*
 * Records where a downloaded file was saved inside the DocumentTag stored under a process id, with
 * SharedPreferencesUtils as the store. It reads the tag, writes the file's absolute path, size and
 * last-modified time into the part that type selects, and saves the whole tag back under the same
 * key. WORD overwrites the single word-document entry, while HISTORY and ATTACHMENT append the
 * given object to a list.
 */
package com.sysafen.anywher.utils;

import com.sysafen.anywher.ui.document.bean.DocumentFJ;
import com.sysafen.anywher.ui.document.bean.DocumentTag;
import com.sysafen.anywher.ui.document.bean.DocumentZWHistory;

import java.io.File;

public class SaveDocTagUtil {

    /**
     * Requires a DocumentTag already saved under processId and a non-null type, since the first
     * branch calls equals on type; any other type value changes nothing.
     */
    public static void saveDocTag(String processId, File file, String type, Object obj) {
        LogUtil.d("SaveDocTagUtil","processId "+processId);
        LogUtil.d("SaveDocTagUtil","file "+file);
        LogUtil.d("SaveDocTagUtil","type "+type);
        if (type.equals("WORD")) {
            DocumentTag documentTag = (DocumentTag) SharedPreferencesUtils.getObject(processId);
            documentTag.doc_word.path=file.getAbsolutePath();
            documentTag.doc_word.length=file.length();
            documentTag.doc_word.fileName=file.getName();
            documentTag.doc_word.lastModified=file.lastModified()+"";
            SharedPreferencesUtils.saveObject(processId, documentTag);
        } else if ("HISTORY".equals(type)) {
            DocumentTag documentTag = (DocumentTag) SharedPreferencesUtils.getObject(processId);
            DocumentZWHistory.DocumentEditLog documentEditLog = (DocumentZWHistory.DocumentEditLog) obj;
            // An entry already in the list, as judged by its equals, is left as it was and nothing
            // is saved, so its stored path and size are not refreshed.
            if (!documentTag.history_doc.contains(documentEditLog)) {
                documentEditLog.length = file.length();
                documentEditLog.historySavePath = file.getAbsolutePath();
                documentEditLog.lastModified = file.lastModified()+"";
                documentTag.history_doc.add(documentEditLog);
                SharedPreferencesUtils.saveObject(processId, documentTag);
            }
        } else if ("ATTACHMENT".equals(type)) {
            DocumentTag documentTag = (DocumentTag) SharedPreferencesUtils.getObject(processId);
            DocumentFJ.Attachment attachment = (DocumentFJ.Attachment) obj;
            if (!documentTag.attachment_doc.contains(attachment)) {
                attachment.length = file.length();
                attachment.attachSavePath = file.getAbsolutePath();
                attachment.lastModified = file.lastModified()+"";
                documentTag.attachment_doc.add(attachment);
                SharedPreferencesUtils.saveObject(processId, documentTag);
            }

        }
    }

}
