package com.rendara.loader;

import android.content.Context;

import com.rendara.data.DevInfo;
import com.rendara.utils.MacGenType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a spreadsheet path into an Observable of DevInfo, one per row whose second cell passes
 * MacGenType.jyMac.
 */
public final class WorkbookLoader implements Function {
  public final boolean useAssets;
  public final Context context;

  public WorkbookLoader(boolean useAssets, Context context) {
    this.useAssets = useAssets;
    this.context = context;
  }

  @Override
  public final Object apply(Object object) throws IOException {
    String filePath = (String) object;
    List<DevInfo> devInfoList = new ArrayList<>();
    // Only disk paths are checked: a missing or zero-length file yields Observable.empty(), while a
    // missing asset throws from open().
    if (!useAssets) {
      File inputFile = new File(filePath);
      if (!inputFile.exists() || inputFile.length() <= 0) {
        return Observable.empty();
      }
    }
    InputStream inputStream;
    if (useAssets) {
      inputStream = context.getAssets().open(filePath);
    } else {
      inputStream = new FileInputStream(filePath);
    }
    XSSFWorkbook workbook = new XSSFWorkbook(inputStream); // 创建工作簿
    XSSFSheet sheet = workbook.getSheetAt(0); // 读取工作簿中的第一个表格
    Iterator<Row> rows = sheet.rowIterator();
    // The workbook has already read the whole stream, so rows stay readable after this close.
    inputStream.close();
    while (rows.hasNext()) {
      XSSFRow row = (XSSFRow) rows.next();
      // Index 1 is the second column; a row without that cell reads as blank and is passed over.
      String estimateMac = row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString();
      if (MacGenType.jyMac(estimateMac)) {
        DevInfo devInfo = new DevInfo(estimateMac);
        devInfoList.add(devInfo);
      }
    }
    workbook.close();
    return Observable.fromIterable(devInfoList);
  }
}
