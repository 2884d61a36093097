/*
 * Groups Android helpers: a foreground-activity lookup, an 18-character identity-number check that
 * shows a toast on each rejection, and an asset spreadsheet reader. The reader, readExcelSheet, is
 * private and is reached only through ExcelReadTask. That task runs it off the main thread on
 * sheet 0 of the named asset and hands the first-column strings to a ReadCallback in
 * onPostExecute. The three parts share no state.
 */
package com.drabenix.wawaji.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.drabenix.wawaji.WaApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class CommonUtil {

    /**
     * Returns the top activity's component name, or null when the running-task list is null or empty.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task; the first entry's topActivity is the activity in
        // front, returned in ComponentName.toString form.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
            ComponentName cn = runningTaskInfoList.get(0).topActivity;
            return cn.toString();
        }
        return null;
    }

    /**
     * 身份证号验证
     */
    public static boolean isValidIdCard(String idCard) {
        // Only spaces are removed, so other separators such as dashes make the format match below
        // fail.
        String card = idCard.replace(" ", "");
        // Requires exactly 17 digits followed by a digit, x or X; matches() tests the whole
        // string, so a 19-character input fails.
        Pattern pattern = Pattern.compile("(\\d{17}[0-9xX])");
        Matcher matcher = pattern.matcher(card);
        if (matcher.matches()) {
            // Reads the digits at positions 6 to 13 as year, month and day; once the format match
            // has passed, this find always succeeds.
            Pattern birth_pattern = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
            Matcher birth_matcher = birth_pattern.matcher(card);
            if (birth_matcher.find()) {
                String year_str = birth_matcher.group(1);
                String month_str = birth_matcher.group(2);
                String day_str = birth_matcher.group(3);

                if (Integer.parseInt(year_str) < 1900) {
                    ToastUtils.show("\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u6b63\u786e, \u8bf7\u68c0\u67e5");
                    return false;
                }

                // Month and day are tested only against the upper limits 12 and 31.
                if (Integer.parseInt(month_str) > 12 || Integer.parseInt(day_str) > 31) {
                    ToastUtils.show("\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u6b63\u786e, \u8bf7\u68c0\u67e5");
                    return false;
                }
            }

            char[] charArray = card.toCharArray();
            //前十七位加权因子
            int[] idCardWi = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

            // Weighted sum of the first 17 digits; parsing each char cannot fail because the
            // format match guarantees digits there.
            int sum = 0;
            for (int i = 0; i < idCardWi.length; i++) {
                int current = Integer.parseInt(String.valueOf(charArray[i]));
                int count = current * idCardWi[i];
                sum += count;
            }

            // 校验位允许小写x
            char idCardLast = Character.toUpperCase(charArray[17]);
            // The remainder is always 0 to 10, so check.get below always finds an entry. Example:
            // a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X, or x
            // since it was uppercased above.
            int idCardMod = sum % 11;

            //除以11后的余数对应的校验码
            Map<Integer, Character> check = new HashMap<>(11);
            check.put(0, '1');
            check.put(1, '0');
            check.put(2, 'X');
            check.put(3, '9');
            check.put(4, '8');
            check.put(5, '7');
            check.put(6, '6');
            check.put(7, '5');
            check.put(8, '4');
            check.put(9, '3');
            check.put(10, '2');
            char checkResult = check.get(idCardMod);

            if (idCardLast != checkResult) {
                ToastUtils.show("\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u6b63\u786e, \u8bf7\u68c0\u67e5");
                return false;
            }
        } else {

            // Format failures show a different message from the date and checksum failures above.
            ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
            return false;
        }

        return true;
    }

    /**
     * 读取Excel文件中指定工作表的第一列
     *
     * @param fileName    assets中的文件名
     * @param sheetNumber 工作表序号
     */
    private static ArrayList<String> readExcelSheet(String fileName, int sheetNumber) {
        // Rows are appended as they are read, so a failure midway returns the rows gathered so
        // far; the list is never null.
        ArrayList<String> arrayList = new ArrayList<String>();
        WaApplication application = WaApplication.getInstance();
        AssetManager assetManager = application.getAssets();
        InputStream is = null;
        Workbook workbook = null;
        try {
            is = assetManager.open(fileName);
            workbook = Workbook.getWorkbook(is);
            // 获得指定的工作表对象
            Sheet sheet = workbook.getSheet(sheetNumber);
            int sheetSize = workbook.getNumberOfSheets();
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            LogUtil.logDebugWithTag("Util", "sheetNum -> " + sheetSize);
            LogUtil.logDebugWithTag("Util", "sheetRows -> " + rows);
            LogUtil.logDebugWithTag("Util", "sheetColumns -> " + columns);

            for (int i = 0; i < rows; i++) {
                // getCell takes column then row, so this reads column 0 of row i and adds one
                // entry per row.
                Cell cell = sheet.getCell(0, i);
                arrayList.add(cell.getContents());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both are null-checked because opening the asset or parsing the workbook can fail
            // before they are assigned; the workbook is closed before its source stream.
            if (workbook != null) {
                workbook.close();// 最后一步释放资源
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so the callback
     * can update views.
     */
    public static class ExcelReadTask extends AsyncTask<String, Void, ArrayList<String>> {

        private final ReadCallback callback;

        public ExcelReadTask(ReadCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            // Only the first argument is used, as the asset name, and the sheet index is fixed at
            // 0.
            return readExcelSheet(strings[0], 0);
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            // The callback always receives a list, which may be empty or partial if the read
            // failed.
            callback.onResult(strings);
        }
    }

    public interface ReadCallback {
        void onResult(ArrayList<String> arrayList);
    }

}
