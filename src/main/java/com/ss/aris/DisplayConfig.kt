package com.ss.aris

import android.graphics.Color

// showDate is accepted but not stored
class DisplayConfig(
    val backgroundColor: Int = -0x1fcfdf,
    val padding: Int = 0,
    val textColor: Int = Color.WHITE,
    val margin: Int = 0,
    val lineSpacing: Int = 5,
    showDate: Boolean = true
)
