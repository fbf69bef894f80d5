/*
 * Edit form for one friend, shown as a dialog and driven by the "friend_id" argument. If
 * DataManager finds a friend for that id, the form is filled with it in update mode; otherwise it
 * starts from a blank Myfriend with the delete button hidden. Save checks both name fields, copies
 * the form into the object and stores it. Save and Delete each notify the host through
 * SaveFriendListener before dismissing, so the host can reload its data. onAttach requires the
 * host activity to implement that interface.
 */
package micro.usb.mouse.settings.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.watchme.otg.micro.usb.mouse.settings.R;

import micro.usb.mouse.settings.models.DataManager;
import micro.usb.mouse.settings.models.Myfriend;

public class SaveFriendFragment extends DialogFragment {

    private EditText etFirstname;
    private EditText etLastname;
    private Button btnSaveFriend;
    private Button btnDeleteFriend;
    private Button btnCancel;
    private CheckBox cbActive;
    private DataManager dataManager;
    private Activity activity;
    Myfriend myfriend;
    DialogFragment dialogFragment;
    /**
     * Set in onAttach, which runs before onCreateView, so the button listeners can call it.
     */
    SaveFriendListener mListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_friend, container);

        activity = getActivity();

        dataManager = new DataManager();

        dialogFragment = this;

        etFirstname = (EditText)view.findViewById(R.id.etFirstname);
        etLastname = (EditText)view.findViewById(R.id.etLastname);
        cbActive = (CheckBox)view.findViewById(R.id.cbActivated);
        btnSaveFriend = (Button)view.findViewById(R.id.btnSave);
        btnDeleteFriend = (Button)view.findViewById(R.id.btnDelete);
        btnCancel = (Button)view.findViewById(R.id.btnCancel);

        // Bundle.getLong returns 0 when the key is missing, so a missing argument behaves like the
        // add case when no friend is found.
        Long friend_id = getArguments().getLong("friend_id");

        myfriend = dataManager.findMyFriend(friend_id);
        if(myfriend == null) {

            myfriend = new Myfriend();
            getDialog().setTitle(getResources().getString(R.string.form_add_friend_title));
            // INVISIBLE keeps the button's space in the layout, so the other buttons stay where
            // they are.
            btnDeleteFriend.setVisibility(View.INVISIBLE);

        } else{

            getDialog().setTitle(getResources().getString(R.string.form_update_friend_title));

        }

        // Runs after myfriend is settled, so a new friend fills the form from the blank object's
        // defaults.
        fillForm();

        btnSaveFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the dialog stays open, so the user sees the field errors.
                if(!validate_data_form()){
                    return;
                }

                myfriend.firstname = etFirstname.getText().toString();
                myfriend.lastname = etLastname.getText().toString();
                if(cbActive.isChecked()){
                    myfriend.active = true;
                } else{
                    myfriend.active = false;
                }

                // Saving comes before the callback so that the host's reload reads the updated
                // record.
                dataManager.saveMyFriend(myfriend);

                mListener.onDialogClick(SaveFriendFragment.this);

                dialogFragment.dismiss();
            }
        });

        btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only reachable in update mode, since the button is hidden when the lookup found
                // nothing.
                dataManager.deleteMyFriend(myfriend);

                mListener.onDialogClick(SaveFriendFragment.this);

                dialogFragment.dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });

        return view;
    }

    /**
     * Both fields are checked without stopping early, so an empty first name and an empty last
     * name each get their own error.
     */
    private boolean validate_data_form(){
        boolean ok = true;
        if(etFirstname.getText().toString().equals("")){
            // Uses the activity captured in onCreateView to reach the resources.
            etFirstname.setError(activity.getResources().getString(R.string.invalid_name));
            ok =  false;
        }

        if(etLastname.getText().toString().equals("")){
            etLastname.setError(activity.getResources().getString(R.string.invalid_name));
            ok =  false;
        }
        return ok;
    }

    private void fillForm(){

        // For an update this shows the stored names and active flag; for a new friend it shows
        // whatever the fresh object holds.
        etFirstname.setText(myfriend.firstname);
        etLastname.setText(myfriend.lastname);
        if(myfriend.active){
            cbActive.setChecked(true);
        } else{
            cbActive.setChecked(false);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {

            // A host that does not implement the listener fails here with a clearer message, not
            // later on the first Save or Delete.
            mListener = (SaveFriendListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement SaveFriendListener");
        }
    }

    public interface SaveFriendListener {
        public void onDialogClick(DialogFragment dialog);
    }
}
