package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import java.util.List;

/**
 * Calls the function registered in the context under name, with its arguments evaluated first and
 * in order. {"type":"FUNCTION","name":"sum","args":[{"value":"$1"},{"value":"$2"}]} adds the values
 * of fields 1 and 2. An unregistered name gives null.
 */
public class ExpressionFunction implements Expression {
    private String name;
    private List<Expression> args;

    public ExpressionFunction() {
    }

    public ExpressionFunction(String name, List<Expression> args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public Object eval(ExpressionContext context) {
        Object[] values = new Object[args == null ? 0 : args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i).eval(context);
        }
        return context.evalFunction(name, values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Expression> getArgs() {
        return args;
    }

    public void setArgs(List<Expression> args) {
        this.args = args;
    }
}
