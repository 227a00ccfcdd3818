/*
 * Indexes AIS messages by MMSI: one information message per vessel, and position messages grouped
 * into a list per vessel in input order. The getters return the live tables, so changes a caller
 * makes to them also change this object.
 */
package tornado.Vessels.playback.SurroundingUAis;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import tornado.AisVessels.UAisInformationMessage;
import tornado.AisVessels.UAisPositionMessage;

public class UAisData
{
	private Hashtable<Integer, UAisInformationMessage> informationMessages = new Hashtable<Integer, UAisInformationMessage>();
	private Hashtable<Integer, List<UAisPositionMessage>> positionMessages = new Hashtable<Integer, List<UAisPositionMessage>>();
	
	public UAisData(){
		
	}
	/**
	 * Neither list may be null, since looping over a null list throws.
	 */
	public UAisData(List<UAisInformationMessage> informationMessageList, List<UAisPositionMessage> positionMessageList){
		for(UAisInformationMessage message : informationMessageList){
			// A later information message with the same MMSI overwrites an earlier one, so the
			// last one in the list is kept.
			informationMessages.put(message.getMmsi(), message);
		}
		for(UAisPositionMessage message : positionMessageList){
			// The list for an MMSI is created the first time that MMSI is seen. For example, three
			// position messages for one MMSI end up in one list of three, in their given order.
			if(!positionMessages.containsKey(message.getMmsi())){
				positionMessages.put(message.getMmsi(), new ArrayList<UAisPositionMessage>());
			}
			positionMessages.get(message.getMmsi()).add(message);
		}
	}
	public Hashtable<Integer, UAisInformationMessage> getInformationMessages()
	{
		return informationMessages;
	}
	public void setInformationMessages(
			Hashtable<Integer, UAisInformationMessage> informationMessages)
	{
		this.informationMessages = informationMessages;
	}
	public Hashtable<Integer, List<UAisPositionMessage>> getPositionMessages()
	{
		return positionMessages;
	}
	public void setPositionMessages(
			Hashtable<Integer, List<UAisPositionMessage>> positionMessages)
	{
		this.positionMessages = positionMessages;
	}
}
