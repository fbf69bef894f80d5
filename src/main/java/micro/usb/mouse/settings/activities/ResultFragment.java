/*
 * Shows one friend's scan result as a dialog. ScannerActivity supplies the friend as a Myfriend
 * under the "myfriend" argument key. onCreateView reads that object and puts its full name in the
 * title and name field, and its violence, bomb and kill texts in their fields. The OK button
 * closes the dialog.
 */
package micro.usb.mouse.settings.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.watchme.otg.micro.usb.mouse.settings.R;

import micro.usb.mouse.settings.models.Myfriend;

public class ResultFragment extends DialogFragment {
    private TextView tvFriendName;
    private TextView tvFriendViolence;
    private TextView tvFriendBomb;
    private TextView tvFriendKill;
    private Button btnOK;
    Myfriend myfriend;
    DialogFragment dialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_result, container);

        // Kept so the anonymous OK listener can dismiss this dialog.
        dialogFragment = this;

        btnOK = (Button) view.findViewById(R.id.btnOK);
        tvFriendName = (TextView) view.findViewById(R.id.tvFriendName);
        tvFriendViolence = (TextView) view.findViewById(R.id.tvFriendViolence);
        tvFriendBomb = (TextView) view.findViewById(R.id.tvFriendBomb);
        tvFriendKill = (TextView) view.findViewById(R.id.tvFriendKill);

        // The caller must set this argument before the dialog is shown;
        // ScannerActivity.addAfterTime does so when a friend's delay ends.
        myfriend = (Myfriend) getArguments().getSerializable("myfriend");

        getDialog().setTitle(getResources().getString(R.string.a_terrorist_found) +" : "+ myfriend.fullName());
        tvFriendName.setText(myfriend.fullName());
        tvFriendViolence.setText(myfriend.getViolence());
        tvFriendBomb.setText(myfriend.getBomb());
        tvFriendKill.setText(myfriend.getKill());


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });

        return view;
    }

}
