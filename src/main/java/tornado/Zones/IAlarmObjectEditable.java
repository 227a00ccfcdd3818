/*
 * Package-private setters for an alarm object's name, alarm text, phone and email.
 */
package tornado.Zones;

interface IAlarmObjectEditable {
	void setName(String name);

	void setAlarmText(String alarmText);

	void setPhone(String phone);

	void setEmail(String eMail);
}
