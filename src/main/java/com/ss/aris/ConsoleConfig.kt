package com.ss.aris

import android.graphics.Color

// items and extras are accepted but not stored
class ConsoleConfig(
    val wallpaper: String = "drawable://2131231635",
    val initText: String = "wsp_stp_auth_build.bui\nAccount:******\nPassword:***************\nAccess granted\nLoading configurations...\nLoading variables...\nLoading system config...\nInitializing Protocol Aris...\nInitialization completed.\nAris Console version \$v",
    val textColor: Int = Color.RED,
    val backgroundColor: Int = -0x1bcbe5,
    val accentColor: Int = Color.GREEN,
    val highlightColor: Int = Color.YELLOW,
    val cursorColor: Int = Color.RED,
    val typeface: String = "ubuntu.ttf",
    items: String = "",
    extras: String = ""
)
