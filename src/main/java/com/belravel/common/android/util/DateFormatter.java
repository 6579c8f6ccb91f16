package com.belravel.common.android.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter
{
    /** Calendar dates as ISO 8601 writes them, e.g. 1990-05-31. */
    public static final DateFormat DATE_FORMATTER_ISO_8601 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
