/*
 * Turns the typed text into a QR code bitmap with QrCodeUtil.createQrCode and shows it in
 * ivQrCode. Each press clears the old image first. Empty input therefore ends with a blank view
 * and a toast, and an encoding exception leaves the view blank with only a logged stack trace.
 */
package net.renvalia.silkagebox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.util.QrCodeUtil;

/**
 * 二维码转换界面
 */
public class QrCodeActivity extends Activity {
    private EditText etQrText;
    private ImageView ivQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        etQrText = findViewById(R.id.etQrText);
        ivQrCode = findViewById(R.id.ivQrCode);

        findViewById(R.id.btnQrCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etQrText.getText().toString();
                // Clearing before the checks means no earlier code stays visible after a rejected
                // or failed press.
                ivQrCode.setImageDrawable(null);
                if (text.isEmpty()) {
                    Toast.makeText(QrCodeActivity.this, R.string.qr_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Any exception from createQrCode is caught below, so the image stays cleared.
                    ivQrCode.setImageBitmap(QrCodeUtil.createQrCode(text, 400));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
