/*
 * An action to apply when a cause fires, wrapping an Expression that is evaluated against an
 * ExpressionContext. It is loaded from a row whose EXPRESSION column holds JSON, which Jackson
 * parses into an Expression, or it is built directly from an Expression.
 */
package quadaza.com.globalutilities.dynamic.model.sideeffect.effects;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.SQLException;

import quadaza.com.globalutilities.dynamic.model.ResultSetAdapter;

public class DynamicFormEffect {
    private Long id;
    private Long sideEffectId;
    private Expression expression;

    /**
     * A JSON parse failure surfaces as IOException and turns into a null return, so callers must
     * check for null. SQLException from reading the columns still propagates.
     */
    public static DynamicFormEffect from(ResultSetAdapter rs) throws SQLException {
        try {
            return new DynamicFormEffect(
                rs.getLong("ID"),
                rs.getLong("SIDE_EFFECT_ID"),
                (new ObjectMapper()).readValue(rs.getString("EXPRESSION"), Expression.class)
            );
        } catch (IOException e) {
            return null;
        }
    }

    public DynamicFormEffect(Expression expression) {
        this.expression = expression;
    }

    public static DynamicFormEffect from(Expression expression) {
        return new DynamicFormEffect(expression);
    }

    public DynamicFormEffect(){
    }

    public DynamicFormEffect(Long id, Long sideEffectId, Expression expression) {
        this.id = id;
        this.sideEffectId = sideEffectId;
        this.expression = expression;
    }

    /**
     * Delegates entirely to the expression. An effect made with the no-arg constructor has no
     * expression and throws NullPointerException here.
     */
    public Object eval(ExpressionContext context) {
        return expression.eval(context);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSideEffectId() {
        return sideEffectId;
    }

    public void setSideEffectId(Long sideEffectId) {
        this.sideEffectId = sideEffectId;
    }

    public Expression getExpression() {
        return expression;
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }
}
