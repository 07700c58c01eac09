/*
 * Maps a token's display text to a formula element, which is either a logical keyword or
 * parenthesis (Logic) or an arithmetic or comparison operator (Operator). setValueWithName is the
 * entry point and returns a Calculation with exactly one of its two fields set.
 */
package quadaza.com.globalutilities.dynamic.model;

public class Calculation {

    private Operator operator;
    private Logic logic;

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public Logic getLogic() {
        return logic;
    }

    public void setLogic(Logic logic) {
        this.logic = logic;
    }

    /**
     * Matching ignores case and tries Logic before Operator. No display name is shared between the
     * two sets, so that order does not change the result. For example "if(" gives IF and ">="
     * gives GREATER_THAN_EQUALS. Unknown text returns null, and so does null, because
     * equalsIgnoreCase is false for null.
     */
    public static Calculation setValueWithName(String displayName) {
        for (Logic logic : Logic.values()) {
            if (logic.getDisplayName().equalsIgnoreCase(displayName)) {
                Calculation logicCalculation = new Calculation();
                logicCalculation.setLogic(logic);
                return logicCalculation;
            }
        }

        for (Operator operator : Operator.values()) {
            if (operator.getDisplayName().equalsIgnoreCase(displayName)) {
                Calculation operatorCalculation = new Calculation();
                operatorCalculation.setOperator(operator);
                return operatorCalculation;
            }
        }

        return null;
    }

    public enum Operator {

        ADD("+"),
        SUBTRACT("-"),
        MULTIPLY("*"),
        DIVIDE("/"),
        GREATER_THAN(">"),
        LESS_THAN("<"),
        EQUALS("="),
        GREATER_THAN_EQUALS(">="),
        LESS_THAN_EQUALS("<=");

        Operator(String displayName) {
            this.setDisplayName(displayName);
        }

        private String displayName;


        public String getDisplayName() {
            return displayName;
        }

        /**
         * Enum constants are single shared instances, so changing the text here changes what every
         * later lookup matches against.
         */
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

    }

    public enum Logic {

        IF("IF("),
        THEN("THEN("),
        ELSE("ELSE("),
        OPEN_PAREN("("),
        AND("AND("),
        OR("OR("),
        CLOSE_PAREN(")");

        Logic(String displayName) {
            this.setDisplayName(displayName);
        }

        private String displayName;


        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

    }

}
