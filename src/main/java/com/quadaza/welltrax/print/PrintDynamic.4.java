package com.quadaza.welltrax.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;
import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.utility.Utils;

import honeywell.connection.ConnectionBase;
import honeywell.printer.DocumentEZ;
import java.io.File;
import java.util.ArrayList;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Activity that turns a pickup's dynamic fields into run-ticket HTML and prints tickets. Cognitive
 * printers, and Datamax when useDatamaxTextFlow is set, get a header, legal text and signatures
 * drawn here; every other brand goes to printConfirm().
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    protected DynamicTicket ticketPickUp, ticketDropOff;
    protected Tank tank;
    private ScheduleEntry scheduleEntry;
    private Company company;
    private LabelPrinter cognitivePrinter;
    private LabelPrinterIO cognitiveLabelPrinter;
    private String layoutHtml;
    private PickUp pickUp = null;
    int printCounter = 0;

    // Number of copies to print
    private int mPrintCopies = 1;

    private int maxCognitiveY = 2200;
    private int yValue = 0;
    private int leftYValue = 0;

    private DocumentEZ datamaxPrinterText;
    private boolean useDatamaxTextFlow = false;

    private byte[] datamaxPrintData = {0};
    private ConnectionBase datamaxConn = null;
    private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;

    private String populateDynamicFields(ArrayList<DynamicField> dynamicList) {
        ArrayList<DynamicField> dynamicLeftSide = new ArrayList<>();
        ArrayList<DynamicField> dynamicRightSide = new ArrayList<>();
        ArrayList<DynamicField> dynamicPilotList = new ArrayList<>();

        String ticketResult = "";
        boolean isLeft = true;

        boolean tankFound = false;
        boolean netBarrelsFound = false;
        DynamicField odometerField = new DynamicField();
        boolean isLact = false;

        String companyNameStr = Utils.removeWhiteSpace(company.getName().toUpperCase());
        String vendorNameStr = Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase());

        // First pass: set the layout flags and fill the product and receipt placeholders. A
        // placeholder is only touched when a field of that type exists. String.replace swaps every
        // occurrence, so later fields of the same type find nothing left to replace.
        for (DynamicField theDynamicField : dynamicList) {
            if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("tank")) {
                tankFound = true;
            }
            else if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("gaugeType") &&
                    theDynamicField.getStringValue().equals("LACT")) {
                isLact = true;
            }
            else if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("netBarrels")) {
                netBarrelsFound = true;
            }
            if (theDynamicField.getType() == DynamicFieldType.CUSTOM_PRODUCT) {
                if (ticketPickUp != null &&
                        ticketPickUp.getProductType() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customProductResult = "<div class=\"divLabel\">Product Type:</div><div class=\"divField divFieldForceWrap\">" +
                            ticketPickUp.getProductType() + "</div>";
                    layoutHtml = layoutHtml.replace("#PRODUCT_TYPE", customProductResult);
                } else {
                    layoutHtml = layoutHtml.replace("#PRODUCT_TYPE", "");
                }
            }
            if (theDynamicField.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
                if (ticketPickUp != null &&
                        ticketPickUp.getReceiptNumber() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customReceiptResult = "<div class=\"divLabel\">PU Receipt #:</div><div class=\"divField divFieldWrap\">" +
                            ticketPickUp.getReceiptNumber() + "</div>";
                    layoutHtml = layoutHtml.replace("#PU_RECEIPT", customReceiptResult);
                } else {
                    layoutHtml = layoutHtml.replace("#PU_RECEIPT", "");
                }
                if (ticketDropOff != null &&
                        ticketDropOff.getReceiptNumber() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customPUReceiptResult = "<div class=\"divLabel\">DO Receipt #:</div><div class=\"divField divFieldWrap\">" +
                            ticketDropOff.getReceiptNumber() + "</div>";
                    layoutHtml = layoutHtml.replace("#DO_RECEIPT", customPUReceiptResult);
                } else {
                    layoutHtml = layoutHtml.replace("#DO_RECEIPT", "");
                }
            }
            if (theDynamicField.getType() != null &&
                    theDynamicField.getType() == DynamicFieldType.CUSTOM_ODOMETER) {
                // If there are several odometer fields, the last one wins.
                odometerField = theDynamicField;
            }
        }

        // The fixed tank layout is used only when the form has both a "tank" and a "netBarrels"
        // field. Otherwise fields print in form order.
        if (tankFound && netBarrelsFound) {
            String[] leftSideDynamicFields = new String[]{"gaugeType", "tank", "CF", "startMeter", "endMeter", "topGauge", "customTopGaugeGrossBarrel", "bottomGauge", "customBottomGaugeGrossBarrel", "grossBarrels", "netBarrels", "gsv", "bottomHeight", "odometer"};
            String[] rightSideDynamicFields = new String[]{"bsnw", "topTemp", "bottomTemp", "observedTemp", "avgLineTemp", "observedGravity", "correctedGravity", "sealOffNo", "sealOffTime", "sealOnNo", "sealOnTime"};
            String[] pilotDynamicFields = new String[]{"customerBOL", "runTicket", "replaceJobID", "tankSize", "h2s", "bottomHeight",
                    "gaugeType", "topGauge", "topTemp", "observedBarrelsT", "standardBarrelsT", "observedGravity", "observedTemp",
                    "bottomGauge", "bottomTemp", "observedBarrelsB", "standardBarrelsB", "bsnw", "correctedGravity",
                    "sealOffNo", "sealOffTime", "grossBarrels", "gsv", "netBarrels", "sealOnNo", "sealOnTime",
                    "reject", "rejectReason", "rejectNotes", "startMeter", "endMeter", "CF",
                    "demurrage", "demurrageReason", "demurrageNotes", "diverted", "divertedReason", "grindout", "splitLoad", "splitDriver",
                    "deliveryBol", "meterFactor", "unloadDemurrage", "unloadDemurrageItem", "unloadDemurrageReason", "grossBarrels2", "netBarrels2"};

            Tank tankUsed;
            // The tank is matched by number when the ticket has one, otherwise by id. Both lookups
            // index into pickUp's tank list.
            if (ticketPickUp.getTank().getTankNumber() != null) {
                tankUsed = pickUp.getTanksList().get(Utils.findTankInTankListByTankNumber(pickUp.getTanksList(), ticketPickUp.getTank().getTankNumber()));
            } else {
                tankUsed = pickUp.getTanksList().get(Utils.findTankInTankListByTankidAndTankNumber(pickUp.getTanksList(), new Tank(ticketPickUp.getTank().getId())));
            }

            // The first row pairs load status with reject reason. The reason stays blank on
            // accepted loads.
            dynamicLeftSide.add(new DynamicField(getString(R.string.load_status), DynamicFieldType.TEXT, ticketPickUp.getIsAccepted() ? "ACCEPT" : "REJECT"));
            dynamicRightSide.add(new DynamicField(getString(R.string.reject_reason), DynamicFieldType.TEXT, !ticketPickUp.getIsAccepted() && ticketPickUp.getRejectReason() != null ? ticketPickUp.getRejectReason().toString() : ""));

            for (int i = 0; i < leftSideDynamicFields.length; i++) {
                // LACT tickets use meter readings, so gauge rows are skipped. Non-LACT tickets
                // skip the meter and correction-factor rows.
                if (isLact && (leftSideDynamicFields[i].equals("topGauge") || leftSideDynamicFields[i].equals("bottomGauge") || leftSideDynamicFields[i].equals("customBottomGaugeGrossBarrel") || leftSideDynamicFields[i].equals("customTopGaugeGrossBarrel"))) {
                    continue;
                }
                if (!isLact && (leftSideDynamicFields[i].equals("startMeter") || leftSideDynamicFields[i].equals("endMeter") || leftSideDynamicFields[i].equals("CF"))) {
                    continue;
                }
                // The renames below act on the field objects from dynamicList itself, so the new
                // labels remain on those fields after this method returns.
                DynamicField theDynamicField = getFieldByTag(leftSideDynamicFields[i], dynamicList);
                if (leftSideDynamicFields[i].equals("CF")) {
                    theDynamicField.setFieldName(getString(R.string.corr_factor));
                } else if (leftSideDynamicFields[i].equals("grossBarrels")) {
                    theDynamicField.setFieldName(getString(R.string.est_gross_barrels));
                } else if (leftSideDynamicFields[i].equals("netBarrels")) {
                    theDynamicField.setFieldName(getString(R.string.est_net_barrels));
                } else if (leftSideDynamicFields[i].equals("gsv")) {
                    theDynamicField.setFieldName(getString(R.string.est_gsv));
                } else if (leftSideDynamicFields[i].equals("tank")) {
                    theDynamicField.setStringValue(tankUsed.getTankNumber());
                }
                dynamicLeftSide.add(theDynamicField);
                // Capacity, and for non-LACT tickets barrels per inch, follow right after the tank
                // row. A tank with a strap list shows "STRAPPED" instead of a per-inch figure.
                if (leftSideDynamicFields[i].equals("tank")) {
                    dynamicLeftSide.add(new DynamicField(getString(R.string.tank_capacity), DynamicFieldType.TEXT, String.valueOf(tankUsed.getCapacity())));
                    if (!isLact) {
                        dynamicLeftSide.add(new DynamicField(getString(R.string.tank_bpi), DynamicFieldType.TEXT, tankUsed.getTankStrapList() != null ? "STRAPPED" : String.valueOf(tankUsed.getBarrelsPerInch())));
                    }
                }
                // The "odometer" tag field is followed by the last CUSTOM_ODOMETER field found. If
                // there is none, that is an empty DynamicField.
                if (leftSideDynamicFields[i].equals("odometer")) {
                    dynamicLeftSide.add(odometerField);
                }
            }
            for (int i = 0; i < rightSideDynamicFields.length; i++) {
                if (isLact && (rightSideDynamicFields[i].equals("topTemp") || rightSideDynamicFields[i].equals("bottomTemp"))) {
                    continue;
                }
                if (!isLact && (rightSideDynamicFields[i].equals("avgLineTemp"))) {
                    continue;
                }
                DynamicField theDynamicField = getFieldByTag(rightSideDynamicFields[i], dynamicList);
                if (rightSideDynamicFields[i].equals("topTemp")) {
                    theDynamicField.setFieldName(getString(R.string.top_temp));
                } else if (rightSideDynamicFields[i].equals("bottomTemp")) {
                    theDynamicField.setFieldName(getString(R.string.bottom_temp));
                } else if (rightSideDynamicFields[i].equals("observedTemp")) {
                    theDynamicField.setFieldName(getString(R.string.observer_temp));
                }
                dynamicRightSide.add(theDynamicField);
            }

            // Both names were uppercased and stripped of whitespace, so these are case-insensitive
            // substring matches.
            if ((companyNameStr.indexOf("PINNACLE") >= 0) && (vendorNameStr.indexOf("PILOT") >= 0)) {
                for (int i = 0; i < pilotDynamicFields.length; i++) {
                    DynamicField theDynamicField = getFieldByTag(pilotDynamicFields[i], dynamicList);
                    DynamicField pilotDynamicField = new DynamicField();
                    // Pilot tags that are missing from the form are built by pilotNonDynamicField,
                    // using the resolved tank.
                    if (theDynamicField != null) {
                        pilotDynamicField = pilotDynamicField(theDynamicField, pilotDynamicFields[i]);
                    } else {
                        pilotDynamicField = pilotNonDynamicField(pilotDynamicField, pilotDynamicFields[i], dynamicList, tankUsed);
                    }
                    dynamicPilotList.add(pilotDynamicField);
                }
            }
        } else {
            // Generic layout. Fields go to the left column until a field marked DIV_VERTICAL is
            // seen, then to the right. The marker field itself stays on the side it was on. The
            // marker is honoured even when that field is not printed.
            for (DynamicField theDynamicField : dynamicList) {
                if (!theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    if (theDynamicField.getType() == DynamicFieldType.CUSTOM_PRODUCT) {
                        continue;
                    }
                    if (theDynamicField.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
                        continue;
                    }
                    // A dependency form becomes its own table, appended to ticketResult straight
                    // away. Because of that, all such tables come before every left/right row,
                    // which is only added after this loop.
                    if (theDynamicField.getType() == DynamicFieldType.DEPENDENCY_FORM) {
                        StringBuilder depHtmlString = new StringBuilder();
                        depHtmlString.append("<div id=\"ticketTableDiv\" >");
                        depHtmlString.append("<table id=\"ticketTable\">");
                        depHtmlString.append("<thead>");
                        depHtmlString.append("<tr>");
                        // The header row comes from the first inner row only. Fields flagged
                        // do-not-print are left out of both the header and the data cells, so the
                        // columns stay aligned.
                        if (!Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            // header cells come from the first row only
                            for (ArrayList<DynamicField> dynamicRows : theDynamicField.getInnerDynamicFieldList()) {
                                for (DynamicField dynamicFieldHeader : dynamicRows) {
                                    if (!dynamicFieldHeader.getIsDoNotPrintOnRunTicket()) {
                                        depHtmlString.append("<th>");
                                        depHtmlString.append(dynamicFieldHeader.getFieldName());
                                        depHtmlString.append("</th>");
                                    }
                                }
                                depHtmlString.append("</tr></thead>");
                                break;
                            }
                        }
                        if (!Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            for (ArrayList<DynamicField> dynamicRows : theDynamicField.getInnerDynamicFieldList()) {
                                depHtmlString.append("<tr>");
                                for (DynamicField dynamicInnerFields : dynamicRows) {
                                    if (!dynamicInnerFields.getIsDoNotPrintOnRunTicket()) {
                                        depHtmlString.append("<td>");
                                        depHtmlString.append(getDynamicValue(dynamicInnerFields));
                                        depHtmlString.append("</td>");
                                    }
                                }
                                depHtmlString.append("</tr>");
                            }
                            depHtmlString.append("</table>");
                            depHtmlString.append("</div>");
                        }
                        // With no inner rows, the thead opened above is thrown away, so no
                        // half-built table is printed.
                        if (Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            depHtmlString = new StringBuilder("");
                        }
                        ticketResult += depHtmlString.toString();
                    } else if (isLeft) {
                        dynamicLeftSide.add(theDynamicField);
                        if (theDynamicField.getInternalTagName() != null &&
                                theDynamicField.getInternalTagName().equals("endMeterReading")) {
                            // Meter volume is end minus start, rounded to 2 places: 1250.5 -
                            // 1000.25 gives 250.25. It is blank when either reading has no number.
                            // The row is placed right after the end reading.
                            String meterVolumeValues = getFieldByTag("endMeterReading", dynamicList).getNumValue() != null && getFieldByTag("startMeterReading", dynamicList).getNumValue() != null ?
                                    String.valueOf(Utils.round(getFieldByTag("endMeterReading", dynamicList).getNumValue() - getFieldByTag("startMeterReading", dynamicList).getNumValue(), 2)) : "";
                            dynamicLeftSide.add(new DynamicField(getString(R.string.metter_volume), DynamicFieldType.TEXT, meterVolumeValues));
                        }
                    } else {
                        dynamicRightSide.add(theDynamicField);
                    }
                }

                if (theDynamicField.getFormatChange() == DynamicFormatType.DIV_VERTICAL) {
                    isLeft = false;
                }
            }
        }

        // Zip the two columns into rows, padding the shorter side with null cells so every row has
        // a left and a right cell. With 5 left fields and 3 right ones you get 5 rows, and the
        // last 2 have empty right cells.
        int iMax = Math.max(dynamicLeftSide.size(), dynamicRightSide.size());
        for (int i = 0; i < iMax; i++) {

            if (i < dynamicLeftSide.size()) {
                ticketResult += populateEachDynamicField(dynamicLeftSide.get(i), true, false);
            } else {
                ticketResult += populateEachDynamicField(null, true, false);
            }

            if (i < dynamicRightSide.size()) {
                ticketResult += populateEachDynamicField(dynamicRightSide.get(i), false, false);
            } else {
                ticketResult += populateEachDynamicField(null, false, false);
            }
        }
        // The Pilot format replaces everything built above, including dependency tables. It yields
        // an empty string when there is no pickup ticket.
        if ((companyNameStr.indexOf("PINNACLE") >= 0) && (vendorNameStr.indexOf("PILOT") >= 0)) {
            if (ticketPickUp != null) {
                boolean isProduct = findPrintingAvailableForField("product_type");
                String pilotTicketResult = "<div>Tank #: " + ticketPickUp.getTank().getTankNumber() + "</div>";
                pilotTicketResult += "<div>Tank Size: " + ticketPickUp.getTank().getCapacity() + "</div>";

                if (isProduct) {
                    pilotTicketResult += "<div>" + Utils.safeString(ticketPickUp.getProductType() != null ? ticketPickUp.getProductType().toString() : "") + "</div>";
                }
                pilotTicketResult += "<table width=\"75%\"> ";
                for (int i = 0; i < dynamicPilotList.size(); i++) {
                    pilotTicketResult += "<tr>";
                    DynamicField dynamicField = dynamicPilotList.get(i);
                    pilotTicketResult += "<td>" + dynamicField.getFieldName() + "</td>" + " <td>...........</td> <td>" + populateEachDynamicField(dynamicPilotList.get(i), false, true) + "</td>";
                    pilotTicketResult += "</tr> ";
                }
                pilotTicketResult += " </table>";
                ticketResult = pilotTicketResult;
            } else {
                ticketResult = "";
            }
        }
        return ticketResult;
    }

    /**
     * A field that is missing from the pickup ticket counts as printable. Only an explicit
     * do-not-print flag hides it.
     */
    private boolean findPrintingAvailableForField(String tagName) {
        boolean canPrintField = true;
        DynamicField theDynamicField = getFieldByTag(tagName, ticketPickUp.getDynamicValues());
        if (theDynamicField != null) {
            canPrintField = !theDynamicField.getIsDoNotPrintOnRunTicket();
        }

        return canPrintField;
    }

    private void initializeAndPrint() {
        if (printerType == PrinterType.Brand.COGNITIVE ||
                printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow) {
            printHeader();
        }

        if (printerType == PrinterType.Brand.COGNITIVE ||
                printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow) {

            try {
                // Continue below whichever column ran longer, then clear the left offset.
                yValue += leftYValue;
                leftYValue = 0;

                if (!CommonUtils.isStringEmpty(company.getRunTicketLegalStatement())) {
                    String strLegal = String.valueOf(Html.fromHtml(company.getRunTicketLegalStatement()));
                    while (!CommonUtils.isStringEmpty(strLegal)) {
                        int legalStrCharLimit = 80;
                        if (strLegal.length() > legalStrCharLimit) {
                            // wrap at the last space within the character limit
                            int counterInt = legalStrCharLimit;
                            // Walk back from the 80-character limit to the nearest space and break
                            // the line there. The space stays at the start of the next chunk. Each
                            // printed line moves yValue down 25 dots.
                            while (strLegal.charAt(counterInt) != ' ') {
                                counterInt--;
                            }
                            if (printerType == PrinterType.Brand.COGNITIVE) {
                                cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_6, 1, LabelPrinterIO.Rotation.R0, 1, 1, 10, yValue + 30, strLegal.length() > counterInt ? strLegal.substring(0, counterInt) : strLegal);
                            } else if (printerType == PrinterType.Brand.DATAMAX) {
                                datamaxPrinterText.writeText(strLegal.length() > counterInt ? strLegal.substring(0, counterInt) : strLegal, yValue + 30, 10);
                            }
                            strLegal = strLegal.substring(counterInt);
                            yValue += 25;
                        } else {
                            strLegal = null;
                        }
                    }
                }
                yValue += 25;

                if (printerType == PrinterType.Brand.COGNITIVE) {
                    // The two signature columns start at x 10 and x 405. The signature images
                    // below use x 5 and x 400 to match.
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 10, yValue, "Signature:");
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 405, yValue, "Signature:");
                } else if (printerType == PrinterType.Brand.DATAMAX) {
                    // On Datamax the signature labels sit 25 dots lower than on Cognitive.
                    yValue += 25;
                    datamaxPrinterText.writeText("Signature:", yValue, 10);
                    datamaxPrinterText.writeText("Signature:", yValue, 405);
                }
                yValue += 30;
                File signatureFile = new File(Utils.generateDriverSignatureFileName());

                if (printerType == PrinterType.Brand.COGNITIVE) {
                    if (signatureFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
                        // The driver signature is scaled to 300x50 and made monochrome. The same
                        // image goes in the second column only when there is a drop-off ticket.
                        Bitmap alBitmap = Bitmap.createScaledBitmap(bitmap, 300, 50, false);
                        byte[] outputData = new BitmapConvertor().getMonochromeBitmap(alBitmap);

                        cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, yValue, outputData);
                        cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                        if (ticketDropOff != null) {
                            cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 400, yValue, outputData);
                            cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                        }
                    }
                    cognitiveLabelPrinter.addEnd();
                    System.out.println("COGCHECK1");
                    // printCounter is a field that is never reset here, and post-increment leaves
                    // it at mPrintCopies + 1. With mPrintCopies 2 and printCounter 0, the loop
                    // body runs with printCounter 1 and 2, and a later call prints nothing. There
                    // is a 5 s pause before every copy after the first.
                    while (printCounter++ < mPrintCopies) {
                        // wait before printing another copy
                        if (printCounter > 1) {
                            Thread.sleep(5000);
                        }
                        System.out.println("COGCHECK2");
                        cognitivePrinter.sendCommand(cognitiveLabelPrinter);
                        System.out.println("COGCHECK3");
                    }

                    // The label buffer is cleared and dropped, so a later print has to build a new
                    // one.
                    cognitiveLabelPrinter.clearBuffer();
                    cognitiveLabelPrinter = null;
                } else if (printerType == PrinterType.Brand.DATAMAX) {
                    // Leave 320 dots below the signature, marked by a single space written at that
                    // height.
                    yValue += 320;
                    datamaxPrinterText.writeText(" ", yValue, 10);
                    int remainingBytes, totalBytes, bytesToWrite, offset, iteration = 1;
                    try {
                        while (printCounter++ < mPrintCopies) {
                            // The document bytes are fetched again for each copy.
                            datamaxPrintData = datamaxPrinterText.getDocumentData();
                            totalBytes = datamaxPrintData.length;
                            bytesToWrite = 1024;
                            offset = 0;
                            remainingBytes = totalBytes;
                            System.out.println("DATAMAXTEST TOTALBYTES" + totalBytes);
                            // Each copy is sent in chunks of up to 1024 bytes with 100 ms between
                            // writes. A 2500-byte document goes out as 1024, 1024 and 452.
                            // bytesToWrite is reset for each copy because the last chunk shrinks
                            // it. An empty document still makes one write of 0 bytes, since the
                            // check comes after the body.
                            do {
                                if (remainingBytes < bytesToWrite) {
                                    bytesToWrite = remainingBytes;
                                }
                                System.out.println("DATAMAXTEST remainingBytes" + remainingBytes);
                                System.out.println("DATAMAXTEST bytesToWrite" + bytesToWrite);
                                datamaxConn.write(datamaxPrintData, offset, bytesToWrite);
                                offset += bytesToWrite;
                                remainingBytes -= bytesToWrite;
                                Thread.sleep(100);
                                System.out.println("DATAMAXTEST ACTUALLYTRYINGTOWRITE" + iteration);
                                iteration++;
                            }
                            while (offset < totalBytes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                System.out.println("COMMAND ERROR " + e.getMessage());
            }


            // This runs after every Cognitive or Datamax attempt, whether or not it succeeded.
            printSplitOrFinish();

        } else {
            printConfirm();
        }
    }

}
