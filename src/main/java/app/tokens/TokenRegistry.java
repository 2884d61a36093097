/*
 * Keeps a lazily created shared registry that maps decimal-string ids from a static counter to
 * tokens, and builds random alphanumeric strings.
 */
package app.tokens;

import java.util.HashMap;

public class TokenRegistry {


	    public static TokenRegistry instance;

	    private static int counter = 0;

	    public static int nextId() {
	        // Pre-increment, so the first id handed out is 1.
	        return ++counter;
	    }


	    public String randomString() {
	        // Math.random is below 1, so ceil yields lengths from 3 to 23.
	        final int len = (int)Math.ceil(3 + Math.random() * 20);
	        final char[] chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
	        final int clen = chars.length;
	        StringBuffer sb = new StringBuffer();
	        for (int i=0; i<len; i++) {
	            sb.append(chars[(int)(Math.random()*clen)]);
	        }
	        return sb.toString();
	    }

	    public static TokenRegistry getInstance() {
	        if (instance == null) {
	            instance = new TokenRegistry();
	        }
	        return instance;
	    }

	    public HashMap<String, Token> tokens = new HashMap<String, Token>();

	    public static class Token {

	    }


	    public String register(Token t) {
	        final int id = nextId();
	                try {
	                    // The key is the id as text, such as "1", the same string this method
	                    // returns.
	                    tokens.put("" + id, t);
	                } catch (Throwable ex) {
	                    ex.printStackTrace();
	                }
	        return "" + id;

	    }

	}
