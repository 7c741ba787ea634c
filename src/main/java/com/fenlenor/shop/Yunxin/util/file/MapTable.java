package com.fenlenor.shop.Yunxin.util.file;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file, by its extension. */
public class MapTable {
    private MapTable() {
    }

    public static String getMIMEType(String path) {
        if (path == null) return "*/*";
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) return "*/*";
        // Locale.ROOT lower-casing makes the case of the extension irrelevant whatever the device
        // locale; for example, "report.PDF" gives ext "pdf".
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type;
        switch (ext) {
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "pdf":
                return "application/pdf";
            case "txt":
                return "text/plain";
            case "dwg":
                return "image/vnd.dwg";
            default:
                return "*/*";
        }
    }
}
