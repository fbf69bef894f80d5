/*
 * Builds the main screen from activity_main and wires its two buttons to explicit Intents:
 * btnFriends starts MyfriendsActivity and btnScanner starts ScannerActivity. Neither listener
 * calls finish(), so this screen stays open beneath the one it starts.
 */
package micro.usb.mouse.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.watchme.otg.micro.usb.mouse.settings.R;

/**
 * The main screen: opens the friends list and the scanner.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // If the layout lacks either id, findViewById gives null and the setOnClickListener call
        // below throws.
        Button btnFriends = (Button) findViewById(R.id.btnFriends);
        Button btnScanner = (Button) findViewById(R.id.btnScanner);

        btnFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyfriendsActivity.class));
            }
        });

        btnScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ScannerActivity.class));
            }
        });
    }
}
