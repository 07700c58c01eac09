package com.quadaza.welltrax.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.utility.Utils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Activity that turns a dynamic load and its schedule entry into the string values a run-ticket
 * template prints, and sets which signature images appear.
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

	private HashMap<String, String> variableMap;
	private DynamicLoad dynamicLoad;
	protected DynamicTicket ticketDropOff;
	protected DynamicTicket ticketPickUp;
	protected Tank tank;
	/**
	 * Index into the dynamic load's pick-up list. initializeLoadVariables moves it forward to the
	 * stop matching currentPickUpSiteId.
	 */
	private int currentPickUpSplit = 0;
	private PickUp pickUp = null;
	private DropOff dropOff = null;
	/**
	 * -1 until a pick-up site is chosen. The pick-up search compares stop site ids against it.
	 */
	private int currentPickUpSiteId = -1;
	private Driver driver;
	private String sourceType;
	private boolean showPickupTime;
	private boolean showDropOffTime;
	private Company company;
	/**
	 * Stays empty unless one of the two name checks builds an image tag from
	 * driverSignatureImagePath.
	 */
	private String driverSignatureImagesHtml ="";
	private String driverSignatureImagePath = "";
	private ScheduleEntry scheduleEntry;
	private String pickupDriverSignature = "";
	private String dropoffDriverSignature = "";
	private String pickupWitnessSignature = "";
	private String dropoffWitnessSignature = "";

	/**
	 * Fills variableMap with the placeholder values for the run ticket and sets which signature
	 * and legal views are shown. Later puts overwrite earlier ones under the same key, so the
	 * order of the blocks below sets which source wins. From the trucked_by step on it needs
	 * driver, scheduleEntry, its load and the pick-up account contact to be non-null, and company
	 * as well from the drop-off sections on.
	 */
	private void initializeLoadVariables(){
		variableMap = new HashMap<String, String>();
		if(company !=null &&company.getRunTicketLegalStatement()!=null)
			((TextView)findViewById(R.id.legalText)).setText(company.getRunTicketLegalStatement());
		if (dynamicLoad != null){
			try {
				if (!Utils.isListEmpty(dynamicLoad.getPickUpList()))
					initTicketPickup();
				if (!Utils.isListEmpty(dynamicLoad.getDropOffList()))
					initTicketDropOff();

				// Only for a pick-up source, move the split index forward until it reaches the
				// stop whose site id equals currentPickUpSiteId. If no stop matches, get() runs
				// past the end and throws, and the catch below ends this block. A null sourceType
				// is caught the same way.
				while(sourceType.equals("pickUp") && dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() != currentPickUpSiteId){
					System.out.println("Next site " + currentPickUpSplit + " " + dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() + " " + currentPickUpSiteId);
					currentPickUpSplit++;
				}
				// Called again after the index has moved, even though it may already have run
				// above.
				initTicketPickup();
			} catch (Exception e) {
				e.printStackTrace();
			}

			DynamicTicket ticket;
			if( company!=null && !Utils.isListEmpty(dynamicLoad.getPickUpList()) ){
				ArrayList<String> ticketNumbers = new ArrayList<>();
				for(DynamicTicket dccTicket : dynamicLoad.getPickUpList()) {
					ticket = dccTicket;
					// Leaves out blank ticket numbers and the current pick-up ticket's own number,
					// compared without regard to case, so only the other split tickets are listed.
					if (CommonUtils.isStringEmpty(ticket.getTicketNumber())||ticket.getTicketNumber().equalsIgnoreCase(ticketPickUp.getTicketNumber()))
						continue;
					ticketNumbers.add(ticket.getTicketNumber());
				}

				if(!Utils.isListEmpty(ticketNumbers)) {
					if((Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("BASIN")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEK"))
							||
							(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
									&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEKUS"))) {

						// Split number: last six characters of the bill of lading plus the split character of each ticket
						ArrayList<String> ticketSplitList = new ArrayList<String>();
						String originalTicketNumber = scheduleEntry.getLoad().getBillOfLadingNumber();
						String sameSubString = Utils.getLastnCharacters(scheduleEntry.getLoad().getBillOfLadingNumber(), 6);
						String tempString ;

						for(String ticketNumber:ticketNumbers ){
							// Each other ticket number must be the bill of lading plus at least
							// one more character. The character just past the bill-of-lading
							// length is taken as the split letter. With bill of lading
							// "7001234567" and ticket "7001234567B", this gives "234567" + "B" =
							// "234567B". A shorter ticket number throws here, and no catch covers
							// this step.
							tempString = sameSubString + Character.toString(ticketNumber.charAt(originalTicketNumber.length()));
							ticketSplitList.add(tempString);
						}
						variableMap.put("split_ticket_number", Utils.arrayToString(ticketSplitList.toArray(), ",", false));
					}
					else{
						variableMap.put("split_ticket_number",  Utils.arrayToString(ticketNumbers.toArray(), ",", false));

					}
				}
			}
		}

		String companyName = "";
		if(company != null) {
			companyName = company.getName();
		}

		// A contractor marked as primary hauler replaces the company name in trucked_by, as long
		// as it has a contact. driver must not be null.
		if (driver.getContractor() != null
				&& driver.getContractor().getIsPrimaryHauler()
				&& driver.getContractor().getContact() != null)
			companyName = driver.getContractor().getContact().getFullName();

		variableMap.put("trucked_by", companyName);


		try{
			// Load Information

			pickUp = (PickUp)scheduleEntry.getLoad().getPickUpList().get(0);
			dropOff = (DropOff)scheduleEntry.getLoad().getDropOffList().get(0);

			for (PickUp pickupStop : scheduleEntry.getLoad().getPickUpList()){
				if (pickupStop.getId() == ticketPickUp.getSiteId()){
					pickUp = pickupStop;
					break;
				}
			}
			for (DropOff dropoffStop : scheduleEntry.getLoad().getDropOffList()){
				if (dropoffStop.getId() == ticketDropOff.getSiteId()){
					dropOff = dropoffStop;
					break;
				}
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

		variableMap.put("account_name", scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName());

		if (showPickupTime)
			variableMap.put("accepted_datetime", scheduleEntry.getDriverAcceptedDateTime() == null ? "" : scheduleEntry.getDriverAcceptedDateTime().getDateTimeFormatted());
		else
			variableMap.put("accepted_datetime", scheduleEntry.getDriverAcceptedDateTime() == null ? "" : scheduleEntry.getDriverAcceptedDateTime().getDate());
		variableMap.put("bill_of_lading_no", scheduleEntry.getLoad().getBillOfLadingNumber());

		// Pick Up Information
		if (pickUp != null) {
			// The name comes from the ticket's site contact only once the load is COMPLETE. Before
			// that, the pick-up stop's contact name is used.
			if(ticketPickUp != null && ticketPickUp.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE){
				String location = ticketPickUp.getSiteContact().getFullName();
				variableMap.put("pickup_name", Utils.safeString(location));
			}
			else{
				variableMap.put("pickup_name", Utils.safeString(pickUp.getContact().getFullName()));
			}
			variableMap.put("pickup_no", pickUp.getLeaseNumberAlphaNumeric());
			variableMap.put("state_number", Utils.safeString(pickUp.getRrcNo()));

			if (pickUp.getOperator() != null){
				variableMap.put("pickup_operator", pickUp.getOperator().getContact().getFullName());
				variableMap.put("pickup_operator_name", pickUp.getOperator().getContact().getFullName());
			}

			// Country "CAN" switches the labels to province, kilometres and city, and shows the
			// city instead of the county.
			if (pickUp.getContact().getCountry() != null && pickUp.getContact().getCountry().equals("CAN")){
				variableMap.put("pickup_state_province", getString(R.string.province));
				variableMap.put("miles_kilometers", getString(R.string.kilometers));
				variableMap.put("pickup_city_county", getString(R.string.city));
				variableMap.put("pickup_county_state", (pickUp.getContact().getCity() != null ? pickUp.getContact().getCity() + ", " : "" )+ pickUp.getContact().getState());
			}
			else{
				variableMap.put("pickup_state_province", getString(R.string.state));
				variableMap.put("miles_kilometers", getString(R.string.miles));
				variableMap.put("pickup_city_county", getString(R.string.county));
				variableMap.put("pickup_county_state", (pickUp.getContact().getCounty() != null ? pickUp.getContact().getCounty() + ", " : "" )+ pickUp.getContact().getState());
			}

		}//end:if

		// Pick Up Ticket
		if (ticketPickUp != null) {
			if (ticketPickUp.getGeocode() != null) {
				variableMap.put("pickup_geocode", ticketPickUp.getGeocode().toString());
				variableMap.put("pickup_latitude", String.valueOf(ticketPickUp.getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(ticketPickUp.getGeocode().getLongitude()));
			}
			else if(pickUp != null && pickUp.getContact() != null && pickUp.getContact().getGeocode() != null){
				variableMap.put("pickup_latitude", String.valueOf(pickUp.getContact().getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(pickUp.getContact().getGeocode().getLongitude()));
			}
			variableMap.put("pickup_other_notes", Utils.safeString(ticketPickUp.getOtherNotes()));
			variableMap.put("pickup_reject_notes", Utils.safeString(ticketPickUp.getRejectReasonNotes()));
			if (showPickupTime && ticketPickUp.getArrivalDateTime()!= null)
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
			else
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDate());
			variableMap.put("product_type", Utils.safeString((ticketPickUp.getProductType() != null)?ticketPickUp.getProductType().toString() : ""));
			variableMap.put("pickup_account", Utils.safeString((ticketPickUp.getAccount() != null && ticketPickUp.getAccount().getContact()!= null) ? ticketPickUp.getAccount().getContact().getFullName() : Utils.safeString(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName())));

			Tank ticketTank = ticketPickUp.getTank();
			if(ticketTank != null){
				ArrayList<Tank> tanks = pickUp.getTanksList();
				Tank tank=null;
				if (ticketTank.getTankNumber() != null){
					// The tank is found by number when the ticket tank has one. Otherwise it is
					// found by id, and the index returned is used directly on the stop's tank
					// list.
					tank = tanks.get(Utils.findTankInTankListByTankNumber(tanks, ticketTank.getTankNumber()));
				}
				else
					tank = tanks.get(Utils.findTankInTankListByTankidAndTankNumber(tanks, new Tank(ticketTank.getId())));

				variableMap.put("pickup_tank", Utils.safeString((tank != null)?tank.getTankNumber() : ""));
				variableMap.put("pickup_tank_size", Utils.safeString((tank != null)?String.valueOf(tank.getCapacity()) : ""));
			}

			// For this company and account name match, ticket_number is the bill of lading after
			// removeTrailingZeros. Sequence 1 adds nothing, and 2 to 5 add "B" to "E", so sequence
			// 3 gives that value plus "C". Any other sequence number gives an empty ticket_number.
			if (company!=null && !Utils.isStringEmpty(company.getName()) &&
					(
							(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("GUARDIAN")
							&&Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("ENERGYTRANSFER"))

				))


			{
				String ticketSequenceNumber = "";
				if((ticketPickUp.getSequenceNumber() == 1)){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber());
				}else if(ticketPickUp.getSequenceNumber() == 2){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "B";
				}else if(ticketPickUp.getSequenceNumber() == 3){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "C";
				}else if(ticketPickUp.getSequenceNumber() == 4){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "D";
				}else if(ticketPickUp.getSequenceNumber() == 5){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "E";
				}
				variableMap.put("ticket_number", ticketSequenceNumber);
			}
			else
					if(
					(company != null && !Utils.isStringEmpty(company.getName()) 	&& Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("BASIN")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEK"))

								||

							(company != null && !Utils.isStringEmpty(company.getName()) && Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEKUS"))


			)

			{
				String ticketSplitNumberSring = "";
				String originalTicketNumber = scheduleEntry.getLoad().getBillOfLadingNumber();
				String sameSubString = Utils.getLastnCharacters(scheduleEntry.getLoad().getBillOfLadingNumber(), 6);
				// Same split rule as for split_ticket_number: the last six bill-of-lading
				// characters plus the character just past the bill-of-lading length in this
				// ticket's number.
				ticketSplitNumberSring = sameSubString + Character.toString(ticketPickUp.getTicketNumber().charAt(originalTicketNumber.length()));
				variableMap.put("ticket_number", ticketSplitNumberSring);
			}

			else if(company != null && !Utils.isStringEmpty(company.getName()) &&
					Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("ACCELERATEDTRANSPORT")
					&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("SUNOCOLOGISTICSPARTNERSL.P")){
				String ticketNumber = Utils.removeTrailingZeros(ticketPickUp.getTicketNumber());
				variableMap.put("ticket_number", ticketNumber);
			}
			else if(company != null) {
				// For this company name the ticket number and confirmation number swap places:
				// ticket_number shows the confirmation number, and confirmation_number shows the
				// ticket number.
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("HARVESTCRUDE"))
					variableMap.put("ticket_number", Utils.safeString(ticketPickUp.getConfirmationNo()));
				else
					variableMap.put("ticket_number", Utils.safeString(ticketPickUp.getTicketNumber()));
			}
			if(company!=null) {
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("HARVESTCRUDE"))
					variableMap.put("confirmation_number", Utils.safeString(ticketPickUp.getTicketNumber()));
				else
					variableMap.put("confirmation_number", Utils.safeString(ticketPickUp.getConfirmationNo()));
			}
			variableMap.put("pickup_number", Utils.safeString(ticketPickUp.getSiteNumber() != null ? ticketPickUp.getSiteNumber() : "" ));
			if (ticketPickUp.getSiteOperator() != null && ticketPickUp.getSiteOperator().getContact() != null){
				variableMap.put("pickup_operator", Utils.safeString(ticketPickUp.getSiteOperator().getContact().getFullName() != null ? ticketPickUp.getSiteOperator().getContact().getFullName(): ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString(ticketPickUp.getSiteOperator().getContact().getFullName() != null ? ticketPickUp.getSiteOperator().getContact().getFullName(): ""));
			}
			if (ticketPickUp.getSiteContact() != null){
				// Replaces the pickup_county_state built from the stop contact above, whenever the
				// ticket has a site contact.
				variableMap.put("pickup_county_state", ticketPickUp.getSiteContact().getCounty() + ", " + ticketPickUp.getSiteContact().getState());
				variableMap.put("pickup_county", ticketPickUp.getSiteContact().getCounty());
				variableMap.put("pickup_state", ticketPickUp.getSiteContact().getState());
			}
			variableMap.put("pickup_fed_pickup_number", ticketPickUp.getSiteFederalPickUpId());
			variableMap.put("legal_description", ticketPickUp.getSiteLegalDescription());

			if (showPickupTime && ticketPickUp.getArrivalDateTime() != null )
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
			else
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime() == null ? "" : ticketPickUp.getArrivalDateTime().getDate());



			// This is the last write of pickup_arrival_date_time, so it is the value the template
			// gets. Unlike the two writes above, it has no null check, so the ticket must carry an
			// arrival time.
			if (showPickupTime){
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
				if (ticketPickUp.getDepartureDateTime() != null)
					variableMap.put("pickup_date_time",  ticketPickUp.getDepartureDateTime().getDateTimeFormatted());
			}
			else{
				variableMap.put("pickup_arrival_date_time", Utils.safeString(ticketPickUp.getArrivalDateTime().getDate()));
				if (ticketPickUp.getDepartureDateTime() != null)
					variableMap.put("pickup_date_time",  Utils.safeString(ticketPickUp.getDepartureDateTime().getDate()));
			}

			//Separate date and time from the departure datetime
			if(ticketPickUp.getDepartureDateTime()!=null){
				variableMap.put("pickup_date", Utils.safeString(ticketPickUp.getDepartureDateTime().getDate()));
				variableMap.put("pickup_time", ticketPickUp.getDepartureDateTime().getTime(null));
 			}

			variableMap.put("pickup_load_time", Utils.formatMinutesToHHMM(ticketPickUp.getLoadTimeMinutes()));
			variableMap.put("pickup_wait_time", Utils.formatMinutesToHHMM(ticketPickUp.getWaitTimeMinutes()));
			variableMap.put("pickup_wait_time_notes", Utils.safeString(ticketPickUp.getWaitTimeNotes()));


			// Truck and trailer are read without null checks here. The *_pickup_dropoff keys below
			// do check for null, and the drop-off ticket may later replace them.
			variableMap.put("truck_number_pickup", Utils.safeString(ticketPickUp.getTruck().getTruckNumber()));


			variableMap.put("trailer_number_pickup", Utils.safeString(ticketPickUp.getTrailer().getTruckNumber()));


			Driver tDriver = ticketPickUp.getDriver();
			if(tDriver!=null){
				variableMap.put("driver_name_pickup",Utils.safeString(tDriver.getContact().getLastName())+", "+Utils.safeString(tDriver.getContact().getFirstName()));

				variableMap.put("truck_number_pickup_dropoff", Utils.safeString(ticketPickUp.getTruck()!=null ? ticketPickUp.getTruck().getTruckNumber() : "" ));
				variableMap.put("trailer_number_pickup_dropoff", Utils.safeString(ticketPickUp.getTrailer()!=null ?ticketPickUp.getTrailer().getTruckNumber() : "" ) );
				variableMap.put("driver_name_pickup_dropoff", Utils.safeString(tDriver.getContact()!=null ? tDriver.getContact().getLastName() : "" ) + ", " + Utils.safeString(tDriver.getContact() != null ? tDriver.getContact().getFirstName() : "" ));
				String driverIDPickDropOff = !Utils.isStringEmpty(tDriver.getDriverNumber()) ? tDriver.getDriverNumber() : Utils.safeString(tDriver.getId());
				variableMap.put("driver_id_pickup", driverIDPickDropOff);
				variableMap.put("driver_number_pickup_dropoff", Utils.safeString(tDriver.getDriverNumber()));
				// YES when the ticket lists at least one split ticket number, otherwise NO, both
				// in upper case.
				variableMap.put("split_load", (ticketPickUp.getSplitWithTicketNumbers() != null && ticketPickUp.getSplitWithTicketNumbers().size() > 0) ? getString(R.string.yes).toUpperCase() : getString(R.string.no).toUpperCase());

				try {
					File driverSignatureFile = new File(
							Utils.generateDriverSignatureFileName(tDriver));
					if (driverSignatureFile.exists()) {
						Bitmap myBitmap = BitmapFactory.decodeFile(driverSignatureFile
								.getAbsolutePath());
						((ImageView) findViewById(R.id.driverSignatureOne)).setImageBitmap(myBitmap);
						// driverSignatureImagePath holds the last signature found. A drop-off
						// signature found later replaces this one in the HTML image.
						pickupDriverSignature = driverSignatureFile.getAbsolutePath();
						driverSignatureImagePath = driverSignatureFile.getAbsolutePath();
					}
					// Witness file name: SIG_IMG_PATH + "Witness" + site id + "SignaturePickUp" +
					// bill of lading + ".png". Site 42 with bill of lading "B100" gives
					// "Witness42SignaturePickUpB100.png". When the file is absent, both witness
					// views are hidden.
					File witnessSignatureFile = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketPickUp.getSiteId() + "SignaturePickUp"+scheduleEntry.getLoad().getBillOfLadingNumber()+".png");
					if(witnessSignatureFile.exists()){
						Bitmap myBitmap = BitmapFactory.decodeFile(witnessSignatureFile.getAbsolutePath());
						((ImageView) findViewById(R.id.witnessSignatureOne)).setImageBitmap(myBitmap);
						pickupWitnessSignature = witnessSignatureFile.getAbsolutePath();
					}
					else{
						findViewById(R.id.witnessSignatureOne).setVisibility(View.GONE);
						findViewById(R.id.witnessSignatureTextOne).setVisibility(View.GONE);
					}

					// Any account report filename hides the legal text and signature section. The
					// HTML signature image is built only when the filename contains the token
					// checked next.
					if(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename()!=null){
						if (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).contains("PILOT")) {
							driverSignatureImagesHtml  = "<div>"
									+ "<img src=\""
									+ driverSignatureImagePath
									+ "\" alt=\"logo\"  style=\"width:70%; height:50%;\"  />"
									+ "</div>";
						}


						findViewById(R.id.legalText).setVisibility(View.GONE);

						findViewById(R.id.signatureSection).setVisibility(View.GONE);

					}


				}catch (Exception e) {
					Log.d("PrintDynamic", e.getMessage());
				}
			}

		}


		// Drop Off Ticket
		if (ticketDropOff != null){

			// Drop-off values written from here on replace the shared *_pickup_dropoff keys taken
			// from the pick-up ticket, so a drop-off ticket's truck, trailer, driver and operator
			// are the ones shown.
			if (ticketDropOff.getGeocode() != null)
				variableMap.put("dropoff_geocode", ticketDropOff.getGeocode().toString());

			if(ticketDropOff.getArrivalDateTime() != null)
				variableMap.put("dropoff_arrival_datetime_actual", ticketDropOff.getArrivalDateTime().getDateTimeFormatted());

			variableMap.put("od_receipt_number", Utils.safeString(ticketDropOff.getReceiptNumber()));
			// od_number is filled from the site id, not the site number.
			variableMap.put("od_number", Utils.safeString(ticketDropOff.getSiteId()));

			// Both branches read the arrival time without a null check, so a drop-off ticket needs
			// one before this point.
			if (showDropOffTime){
				variableMap.put("od_arrival_date_time", ticketDropOff.getArrivalDateTime().getDateTimeFormatted());
				if(ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime().getDateTimeFormatted());
			}
			else{
				variableMap.put("od_arrival_date_time", Utils.safeString(ticketDropOff.getArrivalDateTime().getDate()));
				if (ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time",  Utils.safeString(ticketDropOff.getDepartureDateTime().getDate()));
			}

			if (ticketDropOff.getTruck() != null){
				variableMap.put("truck_number_dropoff", Utils.safeString(ticketDropOff.getTruck().getTruckNumber()));
				variableMap.put("truck_number_pickup_dropoff", Utils.safeString(ticketDropOff.getTruck().getTruckNumber()));
			}

			if (ticketDropOff.getTrailer() != null){
				variableMap.put("trailer_number_dropoff", Utils.safeString(ticketDropOff.getTrailer().getTruckNumber()));
				variableMap.put("trailer_number_pickup_dropoff", Utils.safeString(ticketDropOff.getTrailer().getTruckNumber()));
			}
			Driver tDriver = ticketDropOff.getDriver();
			if( tDriver != null ){
				variableMap.put("driver_name_dropoff", Utils.safeString(tDriver.getContact().getLastName()) + ", " +  Utils.safeString(tDriver.getContact().getFirstName()));
				variableMap.put("driver_name_pickup_dropoff", Utils.safeString(tDriver.getContact().getLastName()) + ", " +  Utils.safeString(tDriver.getContact().getFirstName()));
				String driverIDPickDropOff = !Utils.isStringEmpty(tDriver.getDriverNumber()) ? tDriver.getDriverNumber() : Utils.safeString(tDriver.getId());
				variableMap.put("driver_id_dropoff",driverIDPickDropOff);
				variableMap.put("driver_number_pickup_dropoff", Utils.safeString(tDriver.getDriverNumber()));
			}
			variableMap.put("dropoff_other_notes", Utils.safeString(ticketDropOff.getOtherNotes()));
			variableMap.put("dropoff_reject_notes", Utils.safeString(ticketDropOff.getRejectReasonNotes()));

			try {
				// tDriver may be null at this point. Any failure in building the name, reading
				// files or checking names goes to the catch below, which skips the rest of the
				// signature setup.
				File driverSignatureFile = new File(Utils.generateDriverSignatureFileName(tDriver));
				if(driverSignatureFile.exists()){
					Bitmap myBitmap = BitmapFactory.decodeFile(driverSignatureFile.getAbsolutePath());
					((ImageView)findViewById(R.id.driverSignatureTwo)).setImageBitmap(myBitmap);
					dropoffDriverSignature = driverSignatureFile.getAbsolutePath();
					driverSignatureImagePath = driverSignatureFile.getAbsolutePath();
				}
				File witnessSignatureFile = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketDropOff.getSiteId() + "SignatureDropOff"+scheduleEntry.getLoad().getBillOfLadingNumber()+".png");
				if(witnessSignatureFile.exists()){
					Bitmap myBitmap = BitmapFactory.decodeFile(witnessSignatureFile.getAbsolutePath());
					((ImageView) findViewById(R.id.witnessSignatureTwo)).setImageBitmap(myBitmap);
					dropoffWitnessSignature = witnessSignatureFile.getAbsolutePath();
				}
				else{
					findViewById(R.id.witnessSignatureTwo).setVisibility(View.GONE);
					findViewById(R.id.witnessSignatureTextTwo).setVisibility(View.GONE);
				}

				// Needs company to be non-null. A null company is caught below and skips this
				// branch.
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
						&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("PILOT")){
					driverSignatureImagesHtml  = "<div>"
							+ "<img src=\""
							+ driverSignatureImagePath
							+ "\" alt=\"logo\"  style=\"width:70%; height:50%;\"  />"
							+ "</div>";


					findViewById(R.id.legalText).setVisibility(View.GONE);
					findViewById(R.id.signatureSection).setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		else{
			// With no drop-off ticket, the second witness signature is never shown.
			findViewById(R.id.witnessSignatureTwo).setVisibility(View.GONE);
			findViewById(R.id.witnessSignatureTextTwo).setVisibility(View.GONE);
		}

		variableMap.put("pickup_loaded_miles",String.valueOf(scheduleEntry.getLoad().getLoadedMiles()));

		if (dropOff != null) {

			// This early dropoff_account can be replaced by the block below and again by the
			// drop-off ticket's account.
			if(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE") && Utils.removeWhiteSpace(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName().toUpperCase()).contains("PILOT"))
				variableMap.put("dropoff_account",scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName());

			// Set when the ticket's site contact names the drop-off, so the stop contact name
			// below does not replace it.
			boolean isDropOffNameSetFromDropOffTicket = false;	//if set don't set again!!

			if(ticketDropOff != null && ticketDropOff.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE){
				String location = ticketDropOff.getSiteContact().getFullName();
				variableMap.put("dropoff_name", Utils.safeString(location));
				isDropOffNameSetFromDropOffTicket = true;
			}

			if(dropOff.getContact().getCounty()!=null)
			variableMap.put("dropoff_county_state", ((DropOff)scheduleEntry.getLoad().getDropOffList().get(0)).getContact().getCounty() + ", " + ((DropOff)scheduleEntry.getLoad().getDropOffList().get(0)).getContact().getState());

			// Drop-off details print before a drop-off ticket exists only when the company flag
			// allows it. company must be non-null here.
			if (company.getIsShowDropOffInfoOnRunTicketAtPickUp() || ticketDropOff != null){

				/* Drop-off account name taken from the load */
				variableMap.put("dropoff_account", Utils.safeString( (scheduleEntry.getLoad().getDropOffAccount() != null && scheduleEntry.getLoad().getDropOffAccount().getContact() != null) ? scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName():""));

				if(!isDropOffNameSetFromDropOffTicket){
					variableMap.put("dropoff_name", Utils.safeString(dropOff.getContact().getFullName()));
				}
				variableMap.put("dropoff_number", Utils.safeString(dropOff.getDropOffNumberAlphaNumeric()));

				variableMap.put("dropoff_operator", Utils.safeString((dropOff.getOperator() != null) ? dropOff.getOperator().getContact().getFullName() : ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString((dropOff.getOperator() != null) ? dropOff.getOperator().getContact().getFullName() : ""));
				// A latitude above zero counts as a usable geocode. Zero or negative falls through
				// to the computed geocode, and if neither qualifies no coordinates are written.
				if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getGeocode()!=null && dropOff.getContact().getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));
				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getComputedGeocode()!=null && dropOff.getContact().getComputedGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));

				}
			}

			if (dropOff.getContact().getCountry() != null && dropOff.getContact().getCountry().equals("CAN")){
				variableMap.put("dropoff_state_province", getString(R.string.province));
				variableMap.put("dropoff_city_county", getString(R.string.city));
			}
			else{
				variableMap.put("dropoff_state_province", getString(R.string.state));
				variableMap.put("dropoff_city_county", getString(R.string.county));
			}
		}

		// Order of precedence for dropoff_account: the ticket's own account, then the load's
		// drop-off account. Either one replaces the values set above.
		if(ticketDropOff != null){

			if(ticketDropOff.getAccount() != null && ticketDropOff.getAccount().getContact()!= null){
				variableMap.put("dropoff_account", Utils.safeString(ticketDropOff.getAccount().getContact().getFullName()));
			}
			else if(scheduleEntry.getLoad() != null && scheduleEntry.getLoad().getDropOffAccount() != null && scheduleEntry.getLoad().getDropOffAccount().getContact() != null){
				variableMap.put("dropoff_account", Utils.safeString((scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName())));
			}

			variableMap.put("dropoff_number", Utils.safeString((ticketDropOff.getSiteNumber() != null) ? ticketDropOff.getSiteNumber() : "" ));
			if (ticketDropOff.getSiteOperator() != null && ticketDropOff.getSiteOperator().getContact() != null){
				variableMap.put("dropoff_operator", Utils.safeString(ticketDropOff.getSiteOperator().getContact().getFullName() != null ? ticketDropOff.getSiteOperator().getContact().getFullName(): ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString(ticketDropOff.getSiteOperator().getContact().getFullName() != null ? ticketDropOff.getSiteOperator().getContact().getFullName(): ""));
			}
			if (ticketDropOff.getSiteContact() != null){
				variableMap.put("dropoff_county_state", ticketDropOff.getSiteContact().getCounty() + ", " + ticketDropOff.getSiteContact().getState());
			}

			try {
				// Coordinates are taken from the first source with a latitude above zero: the
				// ticket geocode, then the stop contact geocode, then the contact's computed
				// geocode.
				if (ticketDropOff.getGeocode() != null && ticketDropOff.getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(ticketDropOff.getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(ticketDropOff.getGeocode().getLongitude()));
				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getGeocode()!=null && dropOff.getContact().getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));

				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getComputedGeocode()!=null && dropOff.getContact().getComputedGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));

				}

			}catch (Exception e){
				e.printStackTrace();
			}

			variableMap.put("dropoff_wait_time_notes", Utils.safeString(ticketDropOff.getWaitTimeNotes()));

			// With times shown, a missing arrival gives an empty string. Without times, nothing is
			// written unless an arrival exists.
			if (showDropOffTime){
				variableMap.put("dropoff_arrival_date_time", ticketDropOff.getArrivalDateTime()== null ? "" : ticketDropOff.getArrivalDateTime().getDateTimeFormatted());
				if(ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime()== null ? "" : ticketDropOff.getDepartureDateTime().getDateTimeFormatted());
			}
			else if (ticketDropOff.getArrivalDateTime() != null){
				variableMap.put("dropoff_arrival_date_time", Utils.safeString(ticketDropOff.getArrivalDateTime()== null ? "" : ticketDropOff.getArrivalDateTime().getDate()));
				if (ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time",  Utils.safeString( ticketDropOff.getDepartureDateTime()== null ? "" : ticketDropOff.getDepartureDateTime().getDate()));
			}
			try{
				variableMap.put("dropoff_load_time", Utils.formatMinutesToHHMM(ticketDropOff.getLoadTimeMinutes()));
				variableMap.put("dropoff_wait_time", Utils.formatMinutesToHHMM(ticketDropOff.getWaitTimeMinutes()));

			}catch (Exception e){
				e.printStackTrace();
			}

		}
		// Runs even when dynamicLoad is null, so company must be non-null by now.
		variableMap.put("run_ticket_legal_statement",Utils.safeString(company.getRunTicketLegalStatement()));
	}

}
