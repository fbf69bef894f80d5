package micro.usb.mouse.settings.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.watchme.otg.micro.usb.mouse.settings.R;

import java.util.List;

public class MyfriendListAdapter extends ArrayAdapter<Myfriend> {

	private final Context context;
	private final List<Myfriend> values;
	private Button btnFavori;
	private TextView friendNameText;

	public MyfriendListAdapter(Context context, List<Myfriend> values) {
		super(context, R.layout.friend_row, values);
		this.context = context;
		this.values = values;
	}

	/**
	 * Every call inflates a new row and ignores convertView, which is why the ViewHolder lint
	 * warning is suppressed.
	 */
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		

		View rowView = inflater.inflate(R.layout.friend_row, parent, false);
		friendNameText = (TextView) rowView.findViewById(R.id.tvFriendName);
		btnFavori = (Button) rowView.findViewById(R.id.btnFriendFavori);

		// Final so that the click listener can capture this row's friend.
		final Myfriend friend = values.get(position);

		friendNameText.setText(friend.firstname+" "+friend.lastname);
		friendNameText.setSingleLine();
		favoriButton(friend.active);

		btnFavori.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped row's own star, not the last row inflated, is the one to redraw.
				btnFavori = (Button) v;
				manageFavoriButton(friend);
			}
		});
		
		return rowView;
	}

	/**
	 * Flips the active flag, saves it to the database straight away, then shows a toast,
	 * redraws the star and asks the list to refresh.
	 */
	private void manageFavoriButton(Myfriend f) {
		if (f.active) {
			f.active = false;
			new DataManager().saveMyFriend(f);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_removed), Toast.LENGTH_SHORT).show();
		} else {
			f.active = true;
			new DataManager().saveMyFriend(f);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_added), Toast.LENGTH_SHORT).show();
		}
		favoriButton(f.active);
		notifyDataSetChanged();
	}

	/**
	 * Shows favori_on for an active friend and favori_off otherwise. It asks for no refresh, as
	 * getView calls it for every row it draws.
	 */
	private void favoriButton(boolean active) {
		if (active) {
			btnFavori.setBackgroundResource(R.drawable.favori_on);
		} else {
			btnFavori.setBackgroundResource(R.drawable.favori_off);
		}
	}

}
