package com.qualanex.ext.utils.scan;

import com.qualanex.ext.widgets.QrCodeGenerator;

/**
 * QrCodeGenerator的另一个名字：createQrCode(text, width, height, icon) 相同
 */
public class QrCodeEncoder extends QrCodeGenerator {
}
