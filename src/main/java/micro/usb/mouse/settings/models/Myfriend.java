/*
 * ActiveAndroid model mapped to the myfriends table, with firstname, lastname and active columns;
 * DataManager saves and queries it. violence, bomb and kill carry no Column annotation, so they
 * are never stored in the table and live only in memory or Java serialization.
 */
package micro.usb.mouse.settings.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "myfriends")
public class Myfriend extends Model implements Serializable{

	private static final long serialVersionUID = 1204296843628130344L;
	@Column(name = "firstname")
	public String firstname;
	@Column(name = "lastname")
	public String lastname;
	@Column(name = "active")
	public boolean active;
	private String violence;
	private String bomb;
	private String kill;
	public Myfriend(){
		super();
	}
	public String fullName(){
		// Joins the names with one space; a null name prints as "null".
		return this.firstname+" "+this.lastname;
	}

	/**
	 * The instance has no row until save() runs; DataManager.saveMyFriend returns the new id.
	 */
	public Myfriend( String firstname,String lastname, boolean active) {
		this.firstname = firstname;
		this.lastname = lastname;
		this.active =active;
	}

	
	public String getViolence() {
		return violence;
	}
	public void setViolence(String violence) {
		this.violence = violence;
	}
	public String getBomb() {
		return bomb;
	}
	public void setBomb(String bomb) {
		this.bomb = bomb;
	}
	public String getKill() {
		return kill;
	}
	public void setKill(String kill) {
		this.kill = kill;
	}
	
}
