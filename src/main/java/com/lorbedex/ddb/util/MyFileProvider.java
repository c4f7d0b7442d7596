package com.lorbedex.ddb.util;

import android.support.v4.content.FileProvider;

/**
 * 解决7.0以上不能调用系统打开其它应用读取的问题
 */
public class MyFileProvider extends FileProvider {
}
