/*
 * A recursive-descent parser: expr handles + and -, term handles * and /, and factor handles
 * numbers, signs, parentheses and the marker form. All three advance the shared cursor pos over s.
 * evaluate first maps full-width symbols to ASCII, then parses the whole string and rejects
 * leftover text or a non-finite result.
 */
package com.fenlenor.shop.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Evaluates the calculator formulas of the product page: numbers, + - * /, parentheses. In the
 * ROUND and CEILING forms the function word has been replaced by the marker "--" before the call:
 * {@code --(expr)} or {@code --(expr,digits)} is rounded half up ({@link #Roundmain}) or up
 * ({@link #Ceilingmain}) to the digits (0 when not given). A formula that can't be read throws
 * IllegalArgumentException.
 */
public class CalculationFunction {

    private static final int PLAIN = 0;
    private static final int ROUND = 1;
    private static final int CEILING = 2;

    /**
     * Reset by each evaluate call, so one instance must not evaluate two formulas at once.
     */
    private String s;
    private int pos;
    private int mode;

    public double main(String expression) {
        return evaluate(expression, PLAIN);
    }

    public double Roundmain(String expression) {
        return evaluate(expression, ROUND);
    }

    public double Ceilingmain(String expression) {
        return evaluate(expression, CEILING);
    }

    private double evaluate(String expression, int mode) {
        if (expression == null) throw new IllegalArgumentException("no formula");
        // For example, "（2×3）÷4" becomes "(2*3)/4".
        this.s = expression.replace(" ", "").replace("（", "(").replace("）", ")")
                .replace("×", "*").replace("÷", "/").replace("，", ",");
        this.pos = 0;
        this.mode = mode;
        double v = expr();
        // Input left over after a full expression is an error; "2)3" stops at ")" and throws.
        if (pos != s.length()) throw new IllegalArgumentException("unexpected '" + s.charAt(pos) + "' in " + s);
        // Division by zero is caught earlier, in term; this catches overflow.
        if (Double.isNaN(v) || Double.isInfinite(v)) throw new IllegalArgumentException("no finite result: " + s);
        return v;
    }

    private double expr() {
        double v = term();
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == '+') {
                pos++;
                v += term();
            } else if (c == '-' && !marker()) {
                pos++;
                v -= term();
            } else {
                break;
            }
        }
        return v;
    }

    private double term() {
        double v = factor();
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == '*') {
                pos++;
                v *= factor();
            } else if (c == '/') {
                pos++;
                double d = factor();
                // -0.0 also compares equal to 0 and throws.
                if (d == 0) throw new IllegalArgumentException("division by zero in " + s);
                v /= d;
            } else {
                break;
            }
        }
        return v;
    }

    private boolean marker() {
        // Only the three characters "--(" open the form; "--5" is read as two unary minus signs.
        return mode != PLAIN && s.startsWith("--(", pos);
    }

    private double factor() {
        if (pos >= s.length()) throw new IllegalArgumentException("formula ends early: " + s);
        // Example: ROUND on "--(2.345,2)" reads 2.345, then digits 2, then ")", and HALF_UP gives
        // 2.35. CEILING on "--(2.1)" uses 0 digits and gives 3.0. CEILING moves toward positive
        // infinity, so -2.1 gives -2.0.
        if (marker()) {
            pos += 3;
            double v = expr();
            int digits = 0;
            if (pos < s.length() && s.charAt(pos) == ',') {
                pos++;
                // The digits are themselves an expression, cast to int by truncation, so 2.9
                // becomes 2. A negative value rounds to tens: ROUND "--(1234,-2)" gives 1200.
                digits = (int) expr();
            }
            expect(')');
            // Double.toString makes 2.345 round from the decimal "2.345", not from the binary
            // value just below it.
            BigDecimal b = new BigDecimal(Double.toString(v));
            return (mode == ROUND ? b.setScale(digits, RoundingMode.HALF_UP) : b.setScale(digits, RoundingMode.CEILING)).doubleValue();
        }
        char c = s.charAt(pos);
        if (c == '-') {
            pos++;
            // Unary signs recurse, so "-(-5)" gives 5 and "+-3" gives -3.
            return -factor();
        }
        if (c == '+') {
            pos++;
            return factor();
        }
        if (c == '(') {
            pos++;
            double v = expr();
            expect(')');
            return v;
        }
        int start = pos;
        while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
        // No number starts here, for example a letter or an operator in the wrong place.
        if (start == pos) throw new IllegalArgumentException("unexpected '" + c + "' in " + s);
        try {
            return Double.parseDouble(s.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number in " + s);
        }
    }

    /**
     * Consumes the expected character, or throws if it is missing or the formula has ended.
     */
    private void expect(char c) {
        if (pos >= s.length() || s.charAt(pos) != c) throw new IllegalArgumentException("'" + c + "' expected in " + s);
        pos++;
    }
}
