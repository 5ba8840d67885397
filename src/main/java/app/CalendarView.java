/*
 * Draws one month as a Monday-first grid laid out for a 360×640 portrait screen, over a per-month
 * picture, with text in the colour named by SettingsScreen.savedName and a notice once navigation
 * stops. setDate must run first: it creates the Calendar, loads the images when the shared flag
 * allows, and fixes the cell sizes and grid position that paintCalendar reads. navigate turns key
 * codes into day shifts. When a shift changes the month, shiftByDays swaps in that month's picture
 * through loadAdjacentImage and recomputes the layout. Once the year leaves 2011–2013, it steps
 * back and disables navigation.
 */
package app;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CalendarView {

    // Display properties
    private int scrollOffset = 0;
    private int padding = 1;                                // cell padding
    private int gridLine = 1;                               // grid line thickness
    private int gridColor = 0x0000FF;                       // grid color (blue)
    /**
     * setDate derives weekdayHeight from headerFont and headerHeight from dayFont. That matches
     * paintCalendar, which draws the weekday letters in headerFont and the month title in dayFont.
     */
    private Font headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private Font dayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Its height when setDate runs fixes cellHeight. paintCalendar then replaces it with a large
     * bold font, so gridTop recomputed on later shifts and drawNotice's spacing use the larger
     * height, while cellHeight keeps the first value.
     */
    private Font weekdayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int defaultColor = 0;
    private int todayColor = 0xFFFF00;                      // today highlight color
    private int holidayColor = 0xFF0000;

    // Layout values (calculated)
    private int gridWidth = 0;
    private int gridHeight = 0;
    private int headerHeight = 0;
    private int weekdayHeight = 0;
    int cellWidth = 0;
    private int cellHeight = 0;
    /**
     * Milliseconds since the epoch for the selected date. shiftByDays adds whole days to it and
     * re-applies it, so the time of day carries over unchanged.
     */
    private long selectedTime = 0L;
    private Calendar calendar = null;
    /**
     * Rows the month needs, set in applyDate as ceil((first-column offset + days in month) / 7). A
     * 29-day month starting on a Wednesday has offset 2, and 31 / 7 rounds up to 5 rows.
     */
    private int weekCount = 0;
    private int tempIndex = 0;
    private int gridTop = 200;

    // Navigation
    private int startYear = 2012;
    /**
     * While false, navigate and shiftByDays do nothing and drawNotice shows the year-range notice.
     * This class sets it false only when a shift leaves the allowed years.
     */
    boolean navigationEnabled = true;
    /**
     * Month index 0–11 that names month pictures. setDate leaves it at 0; only a shift that
     * changes the month updates it.
     */
    int currentMonth = 0;
    private String currentMonthName = null;

    // Color theme
    private int textRed = 0;
    private int textGreen = 0;
    private int textBlue = 0;

    // Calendar data
    private static String[] monthNames = new String[]{
        AppStrings.monthJanuary, AppStrings.monthFebruary, AppStrings.monthMarch, AppStrings.monthApril,
        AppStrings.monthMay, AppStrings.monthJune, AppStrings.monthJuly, AppStrings.monthAugust,
        AppStrings.monthSeptember, AppStrings.monthOctober, AppStrings.monthNovember, AppStrings.monthDecember
    };

    private static String[] weekdayNames = new String[]{
        AppStrings.dayLetterM, AppStrings.dayLetterT, AppStrings.dayLetterW, AppStrings.dayLetterT,
        AppStrings.dayLetterF, AppStrings.dayLetterS, AppStrings.dayLetterS
    };

    /**
     * Shared by every instance. Only the first setDate after the flag is cleared loads the
     * background and first month picture, so later instances keep those image fields null unless
     * the flag is reset.
     */
    static boolean imagesLoaded = false;
    public Image currentImage;
    public Image previousImage;
    private Image nextImage;
    private Image backgroundImage;
    private boolean loadingImage = false;
    private boolean firstDrawDone = true;
    private int labelOffset = 10;

    public CalendarView() {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    final void setDate(Date date, int width, int height) {
        this.calendar = Calendar.getInstance();
        System.out.println(new StringBuffer("date == ").append(date).toString());
        this.applyDate(date);
        System.out.println(new StringBuffer("CURRENT MONTH COUNTING>>>>>>>>>>>>+").append(this.calendar.get(Calendar.MONTH)).toString());
        this.currentMonthName = monthNames[this.calendar.get(Calendar.MONTH)];
        System.out.println(new StringBuffer("CURRENT MONTH NAME>>>>>>>>>>>>+").append(this.currentMonthName).toString());

        if(!imagesLoaded) {
            try {
                this.backgroundImage = Image.createImage("/Transparent.png");
                this.backgroundImage = AppHelper.resizeImage(this.backgroundImage, 360, this.backgroundImage.getHeight() - 40);
                // The first month picture is always 0.jpg, whatever month the date falls in, which
                // matches currentMonth's starting value of 0.
                this.currentImage = Image.createImage("/c1/0.jpg");
            } catch (Exception e) {
                e.printStackTrace();
            }

            imagesLoaded = true;
        }

        this.cellWidth = 51;
        this.cellHeight = this.weekdayFont.getHeight() + 5 * this.padding;
        this.headerHeight = this.dayFont.getHeight() + 2 * this.padding;
        this.weekdayHeight = this.headerFont.getHeight() + 2 * this.padding;
        // With 51-pixel cells and 1-pixel lines the grid is 7 × 52 + 1 = 365 pixels wide, slightly
        // wider than the 360-pixel screen.
        this.gridWidth = 7 * (this.cellWidth + this.gridLine) + this.gridLine;
        this.recalculateLayout();
    }

    private void applyDate(Date date) {
        this.selectedTime = date.getTime();
        this.calendar.setTime(date);
        this.weekCount = (int) Math.ceil((this.firstWeekdayOffset() + this.daysInCurrentMonth()) / 7.0);
        System.out.println(new StringBuffer("weeks are -----------------------").append(this.weekCount).toString());
    }

    private void recalculateLayout() {
        this.gridHeight = this.headerHeight + this.weekdayHeight + this.weekCount * (this.cellHeight + this.gridLine) + this.gridLine;
        // Anchors the grid near the bottom of a 640-pixel screen, leaving 3.5 weekday-font heights
        // below it. With a 20-pixel font that gap is 7 × 20 / 2 = 70. A five-row month therefore
        // starts one row height higher than a four-row month.
        this.gridTop = 640 - this.gridHeight - 7 * this.weekdayFont.getHeight() / 2;
    }

    /**
     * For 2011–2013 the leap test gives 29 days only in 2012.
     */
    private int daysInCurrentMonth() {
        switch (this.calendar.get(Calendar.MONTH)) {
            case Calendar.FEBRUARY:
                return this.calendar.get(Calendar.YEAR) % 4 == 0 && this.calendar.get(Calendar.YEAR) % 100 != 0 ? 29 : 28;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            default:
                return 31;
        }
    }

    private int firstWeekdayOffset() {
        Calendar firstDay = Calendar.getInstance();
        firstDay.set(Calendar.MONTH, this.calendar.get(Calendar.MONTH));
        firstDay.set(Calendar.YEAR, this.calendar.get(Calendar.YEAR));
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        System.out.println(new StringBuffer("day of week isis &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&").append(firstDay.get(Calendar.DAY_OF_WEEK)).toString());
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 5 mod 7 maps Monday to 0
        // through Saturday to 5, and Sunday to 6. A month starting on Wednesday (4) gets (4 + 5) %
        // 7 = 2, the third column.
        return (firstDay.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * -4 and -3 move one day forward or back; -2 and -1 move one week forward or back. Any other
     * code is ignored, and every code is ignored while navigation is disabled.
     */
    public final void navigate(int keyCode) {
        if(this.navigationEnabled) {
            switch (keyCode) {
                case -4:
                    this.shiftByDays(1);
                    break;
                case -3:
                    this.shiftByDays(-1);
                    break;
                case -2:
                    this.shiftByDays(7);
                    break;
                case -1:
                    this.shiftByDays(-7);
                    break;
                default:
                    break;
            }

        }
    }

    private void shiftByDays(int days) {
        if(this.navigationEnabled) {
            int previousMonth = this.calendar.get(Calendar.MONTH);
            long newTime = this.selectedTime + days * 86400000L;
            this.applyDate(new Date(newTime));
            // Images, layout and the year check change only when the month changes. That is enough
            // for the year check, because a change of year always changes the month.
            if(this.calendar.get(Calendar.MONTH) != previousMonth) {
                this.currentMonth = this.calendar.get(Calendar.MONTH);
                // Only month numbers are compared, so a forward step from December into January
                // takes this branch, and a backward step from January into December takes the
                // other one.
                if(previousMonth > this.calendar.get(Calendar.MONTH)) {
                    // After loadAdjacentImage(-1) only nextImage can be set, so the first check is
                    // false. If the load worked, currentImage becomes the new month's picture; if
                    // it failed, the old picture stays.
                    this.loadAdjacentImage(-1);
                    if(this.previousImage != null) {
                        this.previousImage = this.currentImage;
                    }

                    if(this.nextImage != null) {
                        this.currentImage = this.nextImage;
                    }
                } else if(previousMonth < this.calendar.get(Calendar.MONTH)) {
                    // The mirror case: only previousImage can be set, and when it is, it replaces
                    // currentImage with the new month's picture.
                    this.loadAdjacentImage(1);
                    if(this.nextImage != null) {
                        this.nextImage = this.currentImage;
                    }

                    if(this.previousImage != null) {
                        this.currentImage = this.previousImage;
                    }
                }

                this.recalculateLayout();
                // step back and lock navigation once the shown year leaves 2011–2013
                if(this.calendar.get(Calendar.YEAR) < this.startYear - 1 || this.calendar.get(Calendar.YEAR) > this.startYear + 1) {
                    // The reverse call runs while navigation is still enabled, so it restores the
                    // previous date, picture and layout. That date is in range, so the call does
                    // not recurse again. For example, stepping past the end of the last allowed
                    // year returns to its final day and then locks navigation.
                    this.shiftByDays(-1 * days);
                    this.navigationEnabled = false;
                }
            }
        }

    }

    private void drawNotice(Graphics g) {
        String[] lines = new String[]{AppStrings.onlyYearsNotice, AppStrings.availableNotice, AppStrings.blankLine};
        // Lines are centred on x = 180, and the box is as wide as blankLine. The three lines end
        // at y = 320, the middle of the screen.
        int left = 180 - this.weekdayFont.stringWidth(lines[2]) / 2;
        int top = 320 - 3 * this.weekdayFont.getHeight();
        if(!this.navigationEnabled) {
            g.setColor(0x98FB98);
            g.fillRect(left - 5, top - 5, this.weekdayFont.stringWidth(lines[2]) + 5, 3 * this.weekdayFont.getHeight() + 5);
            g.setColor(0);

            for (int line = 0; line < lines.length; ++line) {
                g.drawString(lines[line], 180, top, Graphics.HCENTER | Graphics.TOP);
                top += this.weekdayFont.getHeight();
            }
        }

    }

    final void loadAdjacentImage(int direction) {
        int previousMonth;
        int nextMonth;
        if(!this.loadingImage) {
            this.loadingImage = true;
            previousMonth = this.currentMonth;
            // These rules keep previousMonth within 0–10 and nextMonth within 1–10, so the range
            // tests below pass for directions 1 and -1. The file name itself is built from
            // currentMonth.
            if(this.currentMonth > 0) {
                previousMonth = this.currentMonth - 1;
            } else {
                previousMonth = 10;
            }

            if(this.currentMonth < 10) {
                nextMonth = this.currentMonth + 1;
            } else {
                nextMonth = 1;
            }

            try {
                this.nextImage = null;
                this.previousImage = null;
                if(direction == 1 && nextMonth > 0 && nextMonth <= 10) {
                    this.previousImage = Image.createImage(new StringBuffer("/c1/").append(this.currentMonth).append(".jpg").toString());
                } else if(direction == -1 && previousMonth >= 0 && previousMonth <= 10) {
                    this.nextImage = Image.createImage(new StringBuffer("/c1/").append(this.currentMonth).append(".jpg").toString());
                }
            } catch (OutOfMemoryError e) {
                System.out.println(new StringBuffer("OutOfMemoryError = ").append(e).toString());
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.loadingImage = false;
    }

    /**
     * Draws in layers: month picture, then title backdrop and month-year title, weekday letters,
     * grid lines, day numbers and finally the notice. Later layers cover earlier ones.
     */
    public final void paintCalendar(Graphics g) {
        this.weekdayFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(this.weekdayFont);
        if(this.currentImage != null) {
            // Centred on (180, 320), the middle of a 360×640 screen.
            g.drawImage(this.currentImage, 180, 320, Graphics.HCENTER | Graphics.VCENTER);
        }

        g.setFont(this.dayFont);
        this.applyColorTheme();
        g.setColor(this.textRed, this.textGreen, this.textBlue);
        g.drawImage(this.backgroundImage, 177, this.padding + this.gridTop - this.labelOffset, Graphics.HCENTER | Graphics.TOP);
        g.drawString(new StringBuffer(monthNames[this.calendar.get(Calendar.MONTH)]).append(" ").append(this.calendar.get(Calendar.YEAR)).toString(), this.gridWidth / 2, this.padding + this.gridTop - this.labelOffset, Graphics.HCENTER | Graphics.TOP);
        // Each translate moves the origin down by one row height. The weekday letters and the grid
        // are drawn at the same base y, so they stack beneath the title; both offsets are undone
        // before drawNotice.
        g.translate(0, this.headerHeight);
        this.applyColorTheme();
        g.setColor(this.textRed, this.textGreen, this.textBlue);
        g.setFont(this.headerFont);

        for (int weekday = 0; weekday < 7; ++weekday) {
            int labelX = this.gridLine + weekday * (this.cellWidth + this.gridLine) + this.cellWidth / 2;
            g.drawString(weekdayNames[weekday % 7], labelX, this.padding + this.gridTop - this.labelOffset, Graphics.HCENTER | Graphics.TOP);
        }

        g.translate(0, this.weekdayHeight);
        g.setColor(this.gridColor);

        int line;
        for (line = 0; line <= this.weekCount; ++line) {
            g.fillRect(0, line * (this.cellHeight + this.gridLine) + this.gridTop - this.labelOffset, this.gridWidth, this.gridLine);
        }

        for (line = 0; line <= 7; ++line) {
            g.fillRect(line * (this.cellWidth + this.gridLine), this.gridTop - this.labelOffset, this.gridLine, this.gridHeight - this.headerHeight - this.weekdayHeight);
        }

        int daysInMonth = this.daysInCurrentMonth();
        int firstColumn = (this.firstWeekdayOffset() + 7) % 7;
        g.setColor(0);
        // This is the selected day of the shown month, not the device's current date. The cell it
        // names is the only one that can get the highlight fill.
        int today = this.calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(new StringBuffer("Day of Month Cureent day!!!!!!!!!!!!!!!!!!!!!!!!!!").append(today).toString());

        for (int day = 0; day < daysInMonth; ++day) {
            int column = (firstColumn + day) % 7;
            // The day index plus the first-column offset gives the cell. With offset 2, index 27
            // (the 28th) falls in column 29 % 7 = 1 and row 29 / 7 = 4.
            int row = (firstColumn + day) / 7;
            System.out.println(new StringBuffer("11111111111111111111111111111111Rows Value are !!!!!!!!!!!!!!!!!!!!!!!!!!").append(row).toString());
            int textX = this.gridLine + column * (this.cellWidth + this.gridLine) + this.cellWidth / 2;
            int textY = this.gridLine + row * (this.cellHeight + this.gridLine) + this.padding;
            g.setColor(0xEEE5DE);
            if(day + 1 == today) {
                this.firstDrawDone = false;

                this.currentMonthName.equalsIgnoreCase(monthNames[this.calendar.get(Calendar.MONTH)]);
                g.setColor(this.todayColor);
                // The fill is drawn only when the selected date also equals AppHelper's todayDay,
                // todayMonth and todayYear; selecting any other day leaves the cell unfilled.
                if(today == AppHelper.todayDay && AppHelper.todayMonth == this.calendar.get(Calendar.MONTH) && AppHelper.todayYear == this.calendar.get(Calendar.YEAR)) {
                    g.fillRect(this.gridLine + column * (this.cellWidth + this.gridLine), this.gridLine + row * (this.cellHeight + this.gridLine) + this.gridTop - this.labelOffset, this.cellWidth, this.cellHeight);
                }

                g.setColor(this.holidayColor);
            }

            // Whatever colour was set above, the number is drawn in the theme colour, because the
            // theme colour is set again just before drawing.
            this.applyColorTheme();
            g.setColor(this.textRed, this.textGreen, this.textBlue);
            g.drawString(new StringBuffer().append(day + 1).toString(), textX, textY + this.gridTop - this.labelOffset, Graphics.HCENTER | Graphics.TOP);
            if(day + 1 == today) {
                g.setColor(0);
            }
        }

        g.translate(0, -this.headerHeight - this.weekdayHeight);
        this.drawNotice(g);
    }

    /**
     * Compares SettingsScreen.savedName exactly and case-sensitively against a fixed list. A name
     * not in the list leaves the previous RGB values, which start at black.
     */
    private void applyColorTheme() {
        if(SettingsScreen.savedName.equals("Blue")) {
            this.textRed = 0;
            this.textGreen = 0;
            this.textBlue = 255;
        } else if(SettingsScreen.savedName.equals("Deep Sky Blue")) {
            this.textRed = 0;
            this.textGreen = 191;
            this.textBlue = 255;
        } else if(SettingsScreen.savedName.equals("Cyan")) {
            this.textRed = 0;
            this.textGreen = 255;
            this.textBlue = 255;
        } else if(SettingsScreen.savedName.equals("Dark Green")) {
            this.textRed = 0;
            this.textGreen = 100;
            this.textBlue = 0;
        } else if(SettingsScreen.savedName.equals("Spring Green")) {
            this.textRed = 0;
            this.textGreen = 255;
            this.textBlue = 127;
        } else if(SettingsScreen.savedName.equals("Red")) {
            this.textRed = 255;
            this.textGreen = 0;
            this.textBlue = 0;
        } else if(SettingsScreen.savedName.equals("Orange")) {
            this.textRed = 255;
            this.textGreen = 165;
            this.textBlue = 0;
        } else if(SettingsScreen.savedName.equals("Dark Pink")) {
            this.textRed = 255;
            this.textGreen = 20;
            this.textBlue = 147;
        } else if(SettingsScreen.savedName.equals("Dark Voilet")) {
            this.textRed = 148;
            this.textGreen = 0;
            this.textBlue = 211;
        } else if(SettingsScreen.savedName.equals("Yellow")) {
            this.textRed = 255;
            this.textGreen = 255;
            this.textBlue = 0;
        } else if(SettingsScreen.savedName.equals("Black")) {
            this.textRed = 0;
            this.textGreen = 0;
            this.textBlue = 0;
        } else if(SettingsScreen.savedName.equals("White")) {
            this.textRed = 255;
            this.textGreen = 255;
            this.textBlue = 255;
        } else if(SettingsScreen.savedName.equals("Lime")) {
            this.textRed = 35;
            this.textGreen = 179;
            this.textBlue = 160;
        } else if(SettingsScreen.savedName.equals("Hotpink")) {
            this.textRed = 255;
            this.textGreen = 110;
            this.textBlue = 180;
        } else if(SettingsScreen.savedName.equals("Magenta")) {
            this.textRed = 255;
            this.textGreen = 0;
            this.textBlue = 255;
        } else if(SettingsScreen.savedName.equals("Orchid")) {
            this.textRed = 218;
            this.textGreen = 112;
            this.textBlue = 233;
        } else if(SettingsScreen.savedName.equals("Crimson")) {
            this.textRed = 220;
            this.textGreen = 20;
            this.textBlue = 60;
        }

    }
}
