package com.quadaza.welltrax.print;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;
import com.citizen.port.android.BluetoothPort;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.utility.Utils;

import honeywell.connection.ConnectionBase;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Activity that fills an HTML ticket layout and sends it to one of several printer types. It also
 * acts as the Volley listener for logo documents requested while the header is built.
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

	ProgressDialog dialog;
    public BluetoothPort bluetoothPort;
	private LabelPrinter cognitivePrinter;
	private ConnectionBase datamaxConn = null;

    public Thread hThread;
    private ScheduleEntry scheduleEntry;
	private HashMap<String, String> variableMap;
    private Schedule schedule;
    private String layoutHtml;
    private String accountLogo = "";
    private String logoHeaderPath;
	private Company company;
	private Driver driver;

    /**
     * Keeps only the fractional inch, as whole quarters, truncating: 30.75 gives 75 / 25 = 3, and
     * 30.5 gives 2. Any fraction under .25 gives 0. A negative value gives zero or a negative
     * count, because % keeps the sign.
     */
    private static int convertInchToQuaterInch(double value) {
        return ((int) ((value * 100) % 100)) / 25;
    }

    /**
     * Example: 30.75 becomes "2ft 6in " + the fraction text for 3 quarters + " in (30.75in)". The
     * raw value is always appended in brackets.
     */
    private static String formatInchToString(double value) {
        String formattedString = "";

        int feet = (int) (value / 12);
        formattedString += String.valueOf(feet) + "ft ";

        int inches = (int) (value % 12);
        formattedString += String.valueOf(inches) + "in ";

        formattedString += Utils.formatQuaterInchtoFraction(convertInchToQuaterInch(value)) + " in";

        formattedString += " (" + value + "in)";

        return formattedString;
    }

    /**
     * A null contact gives an empty string. ZIP+4 is joined only when ZIP5 is present, as "12345 -
     * 6789". A ZIP4 without a ZIP5 is dropped.
     */
    public static String formatAddress(Contact contact, String separator) {
        String zip4 = "";

        if (contact == null) {
            return "";
        } else {
            if (!Utils.isStringEmpty(contact.getZip5())) {
                if (!Utils.isStringEmpty(contact.getZip4()))
                    zip4 = contact.getZip5() + " - " + contact.getZip4();
                else
                    zip4 = contact.getZip5();
            }

            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(contact.getStreetLine1(), contact.getStreetLine2(), contact.getStreetLine3(), contact.getCity(), contact.getState(), zip4));


            return Utils.arrayListToString(list, separator, false);
        }
    }

    /**
     * Feet come from the truncated value, while inches keep the fraction: 30.75 gives 2'6.75".
     */
    private static String formatInchToFeetString(double value) {
        String formattedString = "";

        int feet = ((int) value) / 12;
        formattedString += String.valueOf(feet) + "'";

        double inches = value % 12;
        formattedString += String.valueOf(inches) + "\"";

        return formattedString;
    }

    private String populateEachDynamicField(DynamicField eachDyanmicFeild, boolean isLeftColumn, boolean isDynamicTableExist) {
        StringBuilder html = new StringBuilder();

        String dynamicValueStr = "";

		// Null fields and fields flagged do-not-print keep an empty value. They render as a bare
		// label, or an empty label for null.
		if (eachDyanmicFeild != null && !eachDyanmicFeild.getIsDoNotPrintOnRunTicket()) {
			try {

				// cases are the ordinals of the field type
				switch (eachDyanmicFeild.getType().ordinal()) {

					// These case labels are the ordinals of the field type enum. Inserting or
					// reordering enum constants shifts them and silently sends fields to the wrong
					// branch.
					case 0:
						dynamicValueStr = eachDyanmicFeild.getDateTime().getDateTimeFormatted();
						break;
					case 6:
						if (eachDyanmicFeild.getNumValue() != null)
							dynamicValueStr = Utils.formatLongToHHMMSS(eachDyanmicFeild.getNumValue().longValue());
						break;
					case 1:
					case 14:
					case 20:
					case 21:
					case 22:
						if (eachDyanmicFeild.getNumValue() != null) {
							dynamicValueStr = String.valueOf(eachDyanmicFeild.getNumValue());
						}

						break;
					case 13:
						if (eachDyanmicFeild.getNumValue() != null) {
							dynamicValueStr = formatInchToString(eachDyanmicFeild.getNumValue().doubleValue());
						}
						break;
					case 2:
						dynamicValueStr = eachDyanmicFeild.getStringValue();
						break;
					case 3:
					case 4:
					case 5:
						if (!CommonUtils.isStringEmpty(eachDyanmicFeild.getStringValue())) {
							dynamicValueStr = eachDyanmicFeild.getStringValue();
						} else {
							// With no stored string, the selected active options are joined with
							// ", ". For example, selected "A" and "C" give "A, C".
							for (DynamicOption opt : eachDyanmicFeild.getActiveOptions()) {
								if (opt.isSelected()) {
									if (dynamicValueStr.length() > 0)
										dynamicValueStr += ", ";
									dynamicValueStr += opt.getOptionName();
								}
							}
						}

						break;
					case 7:
					case 8:
						dynamicValueStr = eachDyanmicFeild.getStringValue();
						break;
					case 9:
					case 10:
						dynamicValueStr = "&nbsp";
						break;
					case 12:
						// Type 12 returns early with the configured number of blank rows, showing
						// the label on the first row only. Zero rows emits nothing beyond the
						// optional right-column div.
						if (!isLeftColumn) {

							html.append("<div class=\"divRightColumn\"></div>");
						}
						for (int i = 0; i < eachDyanmicFeild.getNumberOfRowsToDisplay(); i++) {
							html.append("<div class=\"divRow\">");
							html.append(i == 0 && eachDyanmicFeild.isLabelVisible()
									? "<div class=\"divLabel\">" + eachDyanmicFeild.getFieldName() + "</div>" : "");
							html.append("&nbsp</div > ");
						}
						return html.toString();
					default:
						break;
				}

				if (CommonUtils.isStringEmpty(dynamicValueStr)) {
					dynamicValueStr = " &nbsp ";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

        if (eachDyanmicFeild != null) {
            System.out.println(eachDyanmicFeild.getFieldName() + " " + dynamicValueStr);
        }
        // A left-column call opens a divRow and leaves it open. The next right-column call closes
        // its own column and then that row with the trailing </div>, so calls must alternate left
        // then right.
        if (isLeftColumn) {
			html.append("<div class=\"divRow\">  <div class=\"divLeftColumn\">");
		} else {
			html.append("<div class=\"divRightColumn\">");
		}
        // Any value containing "&nbsp" gets no value div, so only the label is printed. This
        // covers empty values and types 9 and 10.
        String temp = (!Utils.isStringEmpty(dynamicValueStr) && !dynamicValueStr.contains("&nbsp")) ?
        		" <div class=\"divField divFieldWrap\"> " + dynamicValueStr + " </div> " :  "";

		html.append( "<div class=\"divLabel\">");
		html.append((eachDyanmicFeild != null) ? eachDyanmicFeild.getFieldName() : "");
		html.append( "</div> ");
        html.append(temp);
        html.append(" </div> ");
        if (!isLeftColumn)
            html.append(" </div>");


        return html.toString();
    }

    /**
     * Plain-text counterpart of populateEachDynamicField with the same ordinal mapping, except
     * that types 20 and 12 fall to default and yield "&nbsp". Empty values become "&nbsp". A null
     * item throws inside the try and returns an empty string.
     */
    private String getDynamicValue(DynamicField item) {
        String value = "";
        try {
            // cases are the ordinals of the field type
            switch (item.getType().ordinal()) {
                case 0:
                    value = item.getDateTime().getDateTimeFormatted();
                    break;
                case 6:
                    if (item.getNumValue() != null)
                        value = Utils.formatLongToHHMMSS(item.getNumValue().longValue());
                    break;
                case 1:
                case 14:
                case 21:
                case 22:
                    if (item.getNumValue() != null) {
                        value = String.valueOf(item.getNumValue());
                    }
                    break;
                case 13:
                    if (item.getNumValue() != null) {
                        value = formatInchToString(item.getNumValue().doubleValue());
                    }
                    break;
                case 2:
                    value = item.getStringValue();
                    break;
                case 3:
                case 4:
                case 5:
                    if (!Utils.isStringEmpty(item.getStringValue())) {
                        value = item.getStringValue();
                    } else {
                        for (DynamicOption option : item.getActiveOptions()) {
                            if (option.isSelected()) {
                                if (value.length() > 0)
                                    value += ", ";

                                value += option.getOptionName();
                            }
                        }
                    }

                    break;
                case 7:
                case 8:
                    value = item.getStringValue();
                    break;
                case 9:
                case 10:
                    value = "&nbsp";
                    break;
                default:
                    break;
            }

            if (Utils.isStringEmpty(value )) {
                value = "&nbsp";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }


    /**
     * The running flag is set on every start and cleared only in onDestroy, so it stays true while
     * the activity is stopped.
     */
    @Override
	protected void onStart()
	{
		super.onStart();
        PrintConstants.isActivityRunning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: dismiss the dialog, clear the running flag and receiver, close the
        // Bluetooth and Datamax ports, interrupt the worker thread, then close the Cognitive
        // printer. Port and printer close failures are caught and printed, so the thread and
        // printer steps still run.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        PrintConstants.isActivityRunning  = false;
        unRegisterPrintActivityReceiver();
        try {
            if (bluetoothPort != null) {
                bluetoothPort.disconnect();
            }

            if (datamaxConn != null) {
                datamaxConn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != hThread && hThread.isAlive()) {
            hThread.interrupt();
            hThread = null;
        }

        if (cognitivePrinter != null ) {
            try {
                cognitivePrinter.closePrinter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Header sources are tried in this order: the pickup account, the driver's contractor, the
     * driver's terminal, then the driver's commodity matching the load's commodity id. The first
     * source with a non-blank header wins, and it supplies the logo when the layout contains
     * #HEADERIMGREPLACE.
     */
    private void populateHeader() {
        System.out.println("STEP 8");
		String customTicketHeader = "";
		Account account;
        // Input Header
		try {
            boolean isSetHeader = false;
		    if (schedule != null && scheduleEntry != null) {
		    	account =scheduleEntry.getLoad().getPickUpAccount();
                Driver driver = schedule.getDriver();

                  if (account != null && account.getCustomTicketHeader()  != null && !account.getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(account.getCustomTicketHeader()))   {
                      customTicketHeader = account.getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")){
                          Document customLogoImage  = account.getCustomLogoImage();
                          if (customLogoImage != null)
                             downloadCustomLogo(Welltrax.ACCOUNT_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_account_logo_for_ticket), customLogoImage.getFileName(),  SourceType.ACCOUNT.name());
                      }
                      isSetHeader = true;
                  } else if (driver != null && driver.getContractor() != null && driver.getContractor().getCustomTicketHeader() != null && !driver.getContractor().getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(driver.getContractor().getCustomTicketHeader())) {
                      customTicketHeader = driver.getContractor().getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")){
                          Document customLogoImage  = driver.getContractor().getCustomLogoImage();
                          if (customLogoImage != null)
                            downloadCustomLogo(Welltrax.CONTRACTOR_HEADER_IMG_PATH + customLogoImage.getFileName(),  getString(R.string.getting_contractor_logo_for_ticket), customLogoImage.getFileName(),  SourceType.CONTRACTOR.name());
                      }
                      isSetHeader = true;
                  } else if (driver != null && driver.getTerminal() != null && driver.getTerminal().getCustomTicketHeader() != null && !driver.getTerminal().getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(driver.getTerminal().getCustomTicketHeader()))   {
                      customTicketHeader = driver.getTerminal().getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                          Document customLogoImage  = driver.getTerminal().getCustomLogoImage();
                          if (customLogoImage != null)
                            downloadCustomLogo(Welltrax.TERMINAL_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_terminal_logo_for_ticket), customLogoImage.getFileName(), SourceType.TERMINAL.name());
                      }
                      isSetHeader = true;
                  }  else if (driver != null && !CommonUtils.isListEmpty(driver.getCommodities())) {
                      List<Commodity> commodityList = driver.getCommodities();
                      int scheduledCommodityId = scheduleEntry.getLoad().getCommodityId();
                      // There is no break, so if several commodities share the load's id, the last
                      // one with a header wins.
                      for (Commodity commodity : commodityList) {
                          if (commodity.getId() == scheduledCommodityId) {
                              if (commodity.getCustomTicketHeader() != null && !commodity.getCustomTicketHeader().trim().isEmpty() && checkIsHasContent(commodity.getCustomTicketHeader())) {
                                  customTicketHeader = commodity.getCustomTicketHeader();
                                  if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                                      Document customLogoImage  = commodity.getCustomLogoImage();
                                      if (customLogoImage != null)
                                        downloadCustomLogo(Welltrax.COMMODITY_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_commodity_logo_for_ticket), customLogoImage.getFileName(), SourceType.COMMODITY.name());
                                  }
                                  isSetHeader = true;
                              }
                          }
                      }
                  }
                  // The default logo is used only when no source supplied a header. A header
                  // source with no logo image leaves the placeholder in place.
                  if (!isSetHeader) {
                      if (customTicketHeader.isEmpty()) {
                          if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                              printLogoByDefault();
                          }
                      }
                  }

            } else {
                if (layoutHtml.contains("#HEADERIMGREPLACE"))
                   printLogoByDefault();
            }
		}
		catch (Exception ex) {
            ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}

		// The header is split on carriage returns into up to five variables, in order: name,
		// address, location, emergency phone, other info. "A\rB\rC" sets only the first three, and
		// lines past the fifth are ignored.
		if (customTicketHeader != null && customTicketHeader.length() > 0) {
            String[] customTicketHeaderArray = customTicketHeader.split("\r");
            if (customTicketHeaderArray.length > 0) {
                variableMap.put("company_name", customTicketHeaderArray[0]);
                if (customTicketHeaderArray.length > 1) {
                    variableMap.put("company_address", customTicketHeaderArray[1]);
                    if (customTicketHeaderArray.length > 2) {
                        variableMap.put("company_location", customTicketHeaderArray[2]);
                        if (customTicketHeaderArray.length > 3) {
                            variableMap.put("emergency_phone", customTicketHeaderArray[3]);
                        }
                         if (customTicketHeaderArray.length > 4) {
                            variableMap.put("other_info", customTicketHeaderArray[4]);
                         }
                     }
                }
            }

        } else {
          // Fallback from the company record. company_location reads as "City, ST Zip5", and
          // other_info is not set.
          variableMap.put("company_name", company.getName());
          variableMap.put("company_address", company.getStreetLine1());
          variableMap.put("company_location", company.getCity() +", " +  company.getState() + " " +  company.getZip5());
          variableMap.put("emergency_phone", "EMERGENCY CONTACT: " + company.getPhone2());
        }
        try {

            if (layoutHtml.contains("#FOOTERIMGREPLACE")) {
                layoutHtml = layoutHtml.replace("#FOOTERIMGREPLACE", "file:///android_asset/welltrax_logo.jpg");
            } else {
                System.out.println("DYNPRNT CANT FIND THE REPLACE FOOTER");
            }
        }
        catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}

	}

    private boolean checkIsHasContent(String ticketHeader) {
        ticketHeader = ticketHeader.trim() ;
        String[] customTicketHeaderArray = ticketHeader.split("\r");
        return customTicketHeaderArray.length > 0;
    }

    /**
     * A cached file replaces the header placeholder at once. Otherwise the document is requested
     * asynchronously with this activity as listener, and the placeholder is not replaced here. The
     * path is stored first so it is available when the response arrives.
     */
    private void downloadCustomLogo(String logoPath, String message, String compressedDocFileName, String source) {
        this.logoHeaderPath = logoPath;
        File file = new File(logoHeaderPath);
        if(file.exists()) {
            printLogoHeader(logoHeaderPath);
        } else {
            CommonActivity.showProgressDialog(this, message);
            VolleyComnAPI.getInstance().getDocument(compressedDocFileName, source, this, this);
        }
    }

    private void printLogoHeader(String logoPath) {
        // The cached logo is referenced by a file URL, unlike printLogoByDefault, which inserts
        // the bare path.
        String logoFinalPath = "file:///" + logoPath;
        layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoFinalPath);
    }

    private void printLogoByDefault() {
        try {
            File logoFile = getCompanyLogoFile();
            String logoFinalPath = logoFile.getPath();
            layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoFinalPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Variant without custom ticket headers. It sets the company fields when a company is present,
	 * the organisation logo from assets, and the bundled footer logo.
	 */
	private void populateHeaderOther() {
        System.out.println("STEP 8");
		if (company != null) {
			variableMap.put("company_name", company.getName());
			variableMap.put("company_address", company.getStreetLine1());
			variableMap.put("company_location", company.getCity() +", " +  company.getState() + " " +  company.getZip5());
			variableMap.put("emergency_phone", "EMERGENCY CONTACT: " + company.getPhone2());
		}

		try {
	        String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
	        if (!Utils.isStringEmpty(accountLogo)) {
		        // throws when the account drawable is missing, which skips the replacements below
		        int imgId = getResources().getIdentifier("acct_" + accountLogo, "drawable", getPackageName());
		        getResources().getDrawable(imgId);
	        }

	        if (layoutHtml.indexOf("#HEADERIMGREPLACE")>= 0) {
	        	// The asset name is built from the stored organisation name, lowercased with the
	        	// default locale. If that name is null, this throws and the footer replacement
	        	// below is skipped too.
	        	String logoPath = "file:///android_asset/org_" + orgName.toLowerCase(Locale.getDefault()) + ".jpg";
	        	layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoPath);
		        System.out.println("DYNPRNT DOES HAPPEN org_" + orgName.toLowerCase(Locale.getDefault()));
	        }
	        else {
	        	System.out.println("DYNPRNT CANT FIND THE REPLACE ");
	        }

	        if (layoutHtml.indexOf("#FOOTERIMGREPLACE")>= 0) {
	        	layoutHtml = layoutHtml.replace("#FOOTERIMGREPLACE", "file:///android_asset/welltrax_logo.jpg");
	        }
	        else {
	        	System.out.println("DYNPRNT CANT FIND THE REPLACE FOOTER");
	        }
		}
		catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}
	}



}
