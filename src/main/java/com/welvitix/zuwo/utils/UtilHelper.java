/*
 * Gathers small helpers; the path lookup is handed to QiniuModule. The time helpers work together:
 * parseDate turns a server string into a Date, and forumFriendlyTime turns that Date into a
 * relative label, falling back to getTime's yyyy-MM-dd form.
 */
package com.welvitix.zuwo.utils;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welvitix.zuwo.rn.QiniuModule;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paths, screen width, the soft keyboard and the server's times.
 */
public class UtilHelper {

    public static String getPath(Context context, Uri uri) {
        return QiniuModule.getPath(context, uri);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getTime(Date date) {
        // A new formatter is made on each call because SimpleDateFormat keeps state between calls.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or with 'T'), or a date alone; null when neither fits. */
    public static Date parseDate(String time) {
        if (time == null) {
            return null;
        }
        // Turns the 'T' between date and time into a space, so one pattern fits both forms.
        String normalized = time.replace('T', ' ');
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            // The full pattern is tried first. Parsing with a ParsePosition returns null instead
            // of throwing when the text doesn't fit, and it stops at the end of the match, so
            // trailing text is ignored.
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(normalized, new ParsePosition(0));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前", else the date. */
    public static String forumFriendlyTime(String time) {
        Date date = parseDate(time);
        if (date == null) {
            // Text that doesn't parse is shown as given.
            return time == null ? "" : time;
        }
        // Counts whole minutes, rounded down: 90 minutes gives "1小时前" and 1,500 minutes gives
        // "1天前". A time in the future gives a negative count and so shows "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // From 30 days on, the date is shown instead.
        return getTime(date);
    }
}
