// Stand-in for the Honeywell (Datamax) SDK's honeywell.printer.ParametersEZ (not served by any
// registry here): the text options DocumentEZ.writeText takes.
package honeywell.printer;

public class ParametersEZ {

    public enum Alignment { Left, Center }

    private boolean isBold;
    private Alignment alignment = Alignment.Left;

    public void setIsBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    boolean isBold() {
        return isBold;
    }

    Alignment getAlignment() {
        return alignment;
    }
}
