/*
 * Holds shared statics: the save folder under external storage, and a context field.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.content.Context;
import android.os.Environment;

public class fun_GlobalConfig
{
    public static final String FilePath= Environment.getExternalStorageDirectory()+"/ValentineFrames";

    public static Context context;
}
