/*
 * Holds the calendar's shared texts: title and date prompts, month names, one-letter weekday
 * labels and the year-range notice, plus one numeric default. The fields are mutable statics.
 * CalendarView copies the month and weekday strings into its own arrays when that class
 * initialises, so later changes to these fields do not reach those arrays.
 */
package app;

public final class AppStrings {

    // Title and date messages
    public static String appTitle = "Calender for 2011-13";
    public static String checkMessage = "Please check";
    public static String phoneDateMessage = "Your phone date.";

    // Month names
    public static String monthJanuary = "January";
    public static String monthFebruary = "February";
    public static String monthMarch = "March";
    public static String monthApril = "April";
    public static String monthMay = "May";
    public static String monthJune = "June";
    public static String monthJuly = "July";
    public static String monthAugust = "August";
    public static String monthSeptember = "September";
    public static String monthOctober = "October";
    public static String monthNovember = "November";
    public static String monthDecember = "December";

    // Day short names
    public static String dayLetterM = "M";
    /**
     * T and S each fill two columns of CalendarView's weekday row: Tuesday and Thursday, and
     * Saturday and Sunday.
     */
    public static String dayLetterT = "T";
    public static String dayLetterW = "W";
    public static String dayLetterF = "F";
    public static String dayLetterS = "S";

    // Notice text
    public static String onlyYearsNotice = "Only 2011, 2012 and 2013";
    public static String availableNotice = "calendar is available.        ";
    /**
     * drawNotice sizes its box from the width of this run of spaces, not from the notice text.
     */
    public static String blankLine = "                                                          ";

    // Numeric
    public static int defaultIndex = 0;
}
