/*
 * Wraps ActiveAndroid queries and model calls for Myfriend rows: lookup by id, listing all or only
 * active rows, save and delete. It keeps no state, so any new instance works.
 */
package micro.usb.mouse.settings.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager {
	public DataManager(){

	}

	/**
	 * executeSingle yields null when no row has that id.
	 */
	public Myfriend findMyFriend(long id){
		return new Select()
		.from(Myfriend.class)
		.where("id = ?", id)
		.executeSingle();
	}

	public Long saveMyFriend(Myfriend f){
		return f.save();
	}

	public List<Myfriend> findAllFriends(){
		return new Select()
		.all()
		.from(Myfriend.class)
		.execute();
	}

	/**
	 * Only rows whose active column is true are returned.
	 */
	public List<Myfriend> findAllActiveFriends(){
		return new Select()
		.all()
		.from(Myfriend.class)
		.where("active=?", true)
		.execute();
	}
	
	public void deleteMyFriend(Myfriend f){
		f.delete();
	}
	
	
}
