package com.ss.aris

// items and extras are accepted but not stored
class ConsoleConfig(
    val wallpaper: String = "drawable://2131231635",
    val initText: String = "wsp_stp_auth_build.bui\nAccount:******\nPassword:***************\nAccess granted\nLoading configurations...\nLoading variables...\nLoading system config...\nInitializing Protocol Aris...\nInitialization completed.\nAris Console version \$v",
    val textColor: Int = -0x10000,
    val backgroundColor: Int = -0x1bcbe5,
    val accentColor: Int = -0xff0100,
    val highlightColor: Int = -0x100,
    val cursorColor: Int = -0x10000,
    val typeface: String = "ubuntu.ttf",
    items: String = "",
    extras: String = ""
)
