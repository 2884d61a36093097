package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bugly's upgrade module: its switches only; there is no upgrade server here. */
public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static List<Class<? extends Activity>> canNotShowUpgradeActs = new ArrayList<>();
}
