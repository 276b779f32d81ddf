/*
 * Observable source that, on each subscription, generates one 400 by 400 QR code bitmap from
 * content, emits it and completes. Generation runs on the subscribing thread, and
 * Observable.create routes any exception thrown here to onError.
 */
package com.qualanex.ext.ui.user;

import android.graphics.Bitmap;

import com.qualanex.ext.widgets.QrCodeGenerator;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class QrCodeSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    final java.lang.String content;
    
    @java.lang.Override()
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        emitter.onNext(QrCodeGenerator.createQrCode(content, 400, 400, null));
        emitter.onComplete();
    }
    
    QrCodeSubscriber(java.lang.String content) {
        super();
        this.content = content;
    }
}
