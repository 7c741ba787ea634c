/*
 * Classifies a path by its extension. Each method compiles its pattern on every call and uses find
 * to report whether the path ends in one of the listed extensions. Each alternative is
 * case-sensitive, so only all-lower or all-upper forms count: "a.pdf" and "a.PDF" match, but
 * "a.Pdf" does not. ".+" requires at least one character before the extension.
 */
package com.fenlenor.shop.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileTypeUtils {
    public static boolean Excel(String path) {
        Pattern p = Pattern.compile(".+(.XLS|.xls|.XLSX|.xlsx)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Dwg(String path) {
        // Accepts Word extensions as well as drawing files.
        Pattern p = Pattern.compile(".+(.DWG|.dwg|.DOC|.doc|.DOCX|.docx)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Dwg_dwg(String path) {
        // Only the drawing extensions, without the Word ones accepted by Dwg.
        Pattern p = Pattern.compile(".+(.DWG|.dwg)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Pdf(String path) {
        Pattern p = Pattern.compile(".+(.PDF|.pdf)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Ppt(String path) {
        // Also true for PDF paths, so a PDF matches both this method and Pdf.
        Pattern p = Pattern.compile(".+(.PPT|.ppt|.PPTX|.pptx|.PPS|.pps|.PDF|.pdf)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Txt(String path) {
        Pattern p = Pattern.compile(".+(.TXT|.txt)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean MP4(String path) {
        Pattern p = Pattern.compile(".+(.AVI|.avi|.MKV|.mkv|.MOV|.mov|.MP4|.mp4|.RMVB|.rmvb|.TS|.ts)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

    public static boolean Image(String path) {
        Pattern p = Pattern.compile(".+(.JPEG|.jpeg|.JPG|.jpg|.PNG|.png|.bmp|.BMP|.gif|.GIF)$");
        Matcher m = p.matcher(path);
        return m.find();
    }

}
