/*
 * Static, stateless helpers for price arithmetic, rounding and display. The arithmetic methods
 * rebuild each double from Double.toString, so they work on the decimal digits as printed rather
 * than on the binary value. round, roundUp, fenToYuan and getPrice are built on multiply and
 * divide. The string helpers format through DecimalFormat, while the keepDecimal_ doubles and the
 * floor and up variants cut to a fixed number of places.
 */
package com.fenlenor.shop.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;

public class DoubleUtil {
	// 进行加法运算
	public static double add(double v1, double v2) {
		// Going through Double.toString makes 0.1 + 0.2 come out as 0.3 instead of
		// 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static Double clearUpTail(Double o) {
		// new BigDecimal(double) holds the exact binary value, so converting straight back gives
		// the same double.
		BigDecimal b = new BigDecimal(o);
		o = b.doubleValue();
		return o;
	}

	public static boolean cutPoint(double num1, double num2) {
		BigDecimal b1 = new BigDecimal(num1);
		BigDecimal b2 = new BigDecimal(num2);
		// compareTo ignores scale, so the result is true whenever the two values are numerically
		// equal.
		if (b1.compareTo(b2) == 0) {
			return true;
		} else {
			return false;
		}
	}


	public static double divide(double v1, double v2, int num) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Rounds the quotient to num places, half up: divide(1, 3, 2) gives 0.33. A zero divisor
		// throws ArithmeticException.
		return b1.divide(b2, num, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double divideUp(double v1, double v2, int num) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Ceiling rounding moves toward positive infinity: divideUp(1, 3, 2) gives 0.34, while
		// divideUp(-1, 3, 2) gives -0.33.
		return b1.divide(b2, num, BigDecimal.ROUND_CEILING).doubleValue();
	}

	public static double fenToYuan(double price) {
		// Zero and negative amounts yield 0; otherwise 1999 fen becomes 19.99.
		if (Double.compare(price, 0) <= 0) {
			return 0;
		}
		return DoubleUtil.divide(price, 100, 2);
	}

	public static Double getFloorDouble(Double yuanshi, int decimals)
			throws ParseException {
		// Fewer than 2 places is raised to 2, and any count above 4 falls to the default two-place
		// pattern.
		if (decimals < 2) {
			decimals = 2;
		}
		;
		DecimalFormat df;
		switch (decimals) {
		case 2:
			df = new DecimalFormat("0.00");
			break;
		case 3:
			df = new DecimalFormat("0.000");
			break;
		case 4:
			df = new DecimalFormat("0.0000");
			break;
		default:
			df = new DecimalFormat("0.00");
		}
		df.setRoundingMode(RoundingMode.FLOOR);
		// Formatting with FLOOR and parsing back truncates toward negative infinity: 1.239 at 2
		// places gives "1.23" and then 1.23.
		return df.parse(df.format(yuanshi)).doubleValue();
	}

	public static String getFloorDoubleToString(Double yuanshi, int decimals) {
		if (decimals < 2) {
			decimals = 2;
		}
		DecimalFormat df;
		switch (decimals) {
		case 2:
			df = new DecimalFormat("0.00");
			break;
		case 3:
			df = new DecimalFormat("0.000");
			break;
		case 4:
			df = new DecimalFormat("0.0000");
			break;
		default:
			df = new DecimalFormat("0.00");
		}
		df.setRoundingMode(RoundingMode.FLOOR);
		// The zero-padded pattern keeps trailing zeros, so 1.2 gives "1.20".
		return df.format(yuanshi);
	}

	public static String getPrice(int price) {
		// price is in hundredths, and the remainder picks the fraction digits: 1200 gives "12.00",
		// 1205 gives "12.05", and 1234 goes through round(12.34, 2) to "12.34".
		int temp = price % 100;
		if (temp == 0) {
			return price / 100 + ".00";
		}
		if (temp < 10) {
			return price / 100 + ".0" + temp;
		}

		return round(price / 100.0, 2) + "";
	}


	/**
	 * 获取千分位
	 */
	public static String getThousandPoints(Double seekBarProgress) {
		Format f = new java.text.DecimalFormat ("#,###.00");
		// The pattern prints no integer digit below 1, so 0.5 formats as ".50" and gets a "0"
		// prefix to read "0.50". A value of 1234.5 gives "1,234.50".
		if (seekBarProgress== 0) {
			return "0.00";
		} else if (seekBarProgress >= 1) {
			return f.format(seekBarProgress);
		}else {
			return "0"+f.format(seekBarProgress);
		}
	}

	public static Double getUpDouble(Double yuanshi, int decimals)
			throws ParseException {
		if (decimals < 2) {
			decimals = 2;
		}
		;
		DecimalFormat df;
		switch (decimals) {
			case 2:
				df = new DecimalFormat(".##");
				break;
			case 3:
				df = new DecimalFormat(".###");
				break;
			case 4:
				df = new DecimalFormat(".####");
				break;
			default:
				df = new DecimalFormat(".##");
		}

		// UP rounds away from zero, so 1.231 at 2 places gives 1.24. The pattern has no required
		// integer digit, so values below 1 format without a leading zero, e.g. ".5".
		df.setRoundingMode(RoundingMode.UP);
		return df.parse(df.format(yuanshi)).doubleValue();
	}

	public static String getUpString(Double yuanshi, int decimals)
			throws ParseException {
		if (decimals < 2) {
			decimals = 2;
		}
		;
		DecimalFormat df;
		switch (decimals) {
			case 2:
				df = new DecimalFormat(".##");
				break;
			case 3:
				df = new DecimalFormat(".###");
				break;
			case 4:
				df = new DecimalFormat(".####");
				break;
			default:
				df = new DecimalFormat(".##");
		}
		df.setRoundingMode(RoundingMode.UP);
		// Returns the formatted text itself, so 0.5 comes back as ".5".
		return df.format(yuanshi);
	}

	/**
	 * 对double数据进行取两位小数处理
	 */
	public static String keepDecimal(String s) {
		// Empty text and the literal "null" map to an empty string; other non-numeric text makes
		// parseDouble throw NumberFormatException.
		if (s.equals("") || s.equals("null")) {
			return "";
		}
		Double a = Double.parseDouble(s);
		// DecimalFormat rounds half-even by default, so "3.14159" becomes "3.14".
		DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
		return mDecimalFormat.format(a);//format 返回的是字符串

	}

	/**
	 * 对double数据进行取两位小数处理(小数多于两位且第二位不小于5时进位)
	 */
	public static double keepDecimal_Thousand(Double a) {
		BigDecimal b = new BigDecimal(Double.toString(a));
		if(b.scale()>2){
			// Shifting two places and taking the remainder by ten isolates the hundredths digit.
			// For 1.256 this is 125.6 % 10 = 5.6, whose int part 5 rounds up to 1.26. For 1.234
			// the digit is 3, so the value is cut to 1.23.
			Double dd=b.movePointRight(2).remainder(BigDecimal.TEN).doubleValue();
			if(dd.intValue() >= 5){
				a = b.setScale(2, BigDecimal.ROUND_UP).doubleValue();
			}else {
				a = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			}
		}else {
			// Values with two or fewer places keep their value; only the scale becomes 2.
			a = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		}
		return a;
	}


	/**
	 * 对double数据进行取两位小数每三位加逗号处理
	 */
	public static String keepDecimal_money(String s) {
		if (s.equals("") || s.equals("null")) {
			return "";
		}
		Double a = Double.parseDouble(s);
		// Groups thousands and keeps two places: "1234567.891" gives "1,234,567.89".
		DecimalFormat mDecimalFormat = new DecimalFormat("#,##0.00");
		return mDecimalFormat.format(a);//format 返回的是字符串
	}

	/**
	 * 对double数据进行取两位小数每三位加逗号处理
	 */
	public static String keepDecimal_moneys(Double s) {
		DecimalFormat mDecimalFormat = new DecimalFormat("#,##0.00");
		return mDecimalFormat.format(s);//format 返回的是字符串
	}

	/**
	 * 对double数据进行取两位小数处理
	 */
	public static double keepDecimal_two(Double a) {
		BigDecimal b = new BigDecimal(Double.toString(a));
		if(b.scale()>2){
			// Any nonzero hundredths digit rounds up, so 1.234 gives 1.24. For 1.204 the digit is
			// 0, so it is cut to 1.20.
			Double dd=b.movePointRight(2).remainder(BigDecimal.TEN).doubleValue();
			if(dd.intValue() > 0){
				a = b.setScale(2, BigDecimal.ROUND_UP).doubleValue();
			}else {
				a = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
			}
		}else {
			a = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		}
		return a;
	}

	/**
	 * 对double数据进行取两位小数处理
	 */
	public static String keepDecimals(Double s) {
		DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
		return mDecimalFormat.format(s);//format 返回的是字符串
	}

	/**
	 * 对double数据进行取四位小数处理
	 */
	public static String keepDecimals_four(Double s) {
		DecimalFormat mDecimalFormat = new DecimalFormat("0.0000");
		return mDecimalFormat.format(s);//format 返回的是字符串
	}

	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Keeps seven places, half up: 0.1234 × 0.5678 = 0.07006652 becomes 0.0700665.
		return b1.multiply(b2).setScale(7, RoundingMode.HALF_UP).doubleValue();
	}

	// 进行乘法运算
	public static double multiply(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// No rounding here; the product keeps all digits of both inputs before converting back to
		// double.
		return b1.multiply(b2).doubleValue();
	}

	// 按位数向下取舍
	public static double round(double v, int scale) {
		// Scales to an integer, floors, then divides back: round(12.349, 2) gives 1234.9, floored
		// to 1234, then 12.34.
		int num =  (int)Math.pow(10, scale);
		v = Math.floor(DoubleUtil.multiply(v, num));
		v = DoubleUtil.divide(v, num, scale);
		return v;
	}

	// 按位数向上取舍
	public static double roundUp(double v, int scale) {
		int num =  (int)Math.pow(10, scale);
		// Same steps with ceil: roundUp(12.341, 2) gives 1235 and then 12.35.
		v = Math.ceil(DoubleUtil.multiply(v, num));
		v = DoubleUtil.divide(v, num, scale);
		return v;
	}

	// 进行减法运算
	public static double subtract(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	// 进行减法运算
	public static double subtractT(double v1, double v2, double v3) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		BigDecimal b3 = new BigDecimal(Double.toString(v3));
		// Subtracts v2 and then v3 from v1, e.g. 10 − 2.5 − 0.3 = 7.2.
		return b1.subtract(b2).subtract(b3).doubleValue();
	}

}
