/*
 * Sends one HTTP request with a UTF-8 body, using the given method, and returns the full response
 * body as a string; any exception yields an empty string.
 */
package com.telvavik.soccer.Utility;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class CustomHttp {

    public static CustomHttp customHttp = new CustomHttp();

    public String GetContent(String url, String postParams, String method)  {
        String result = "";
        try {
            byte[] postData       = postParams.getBytes( StandardCharsets.UTF_8 );
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(method);
            con.setUseCaches( false );
            con.setDoInput(true);
            con.setDoOutput(true);
            try( DataOutputStream wr = new DataOutputStream( con.getOutputStream())) {
                wr.write(postData);
            }

            // The \A delimiter matches only at input start, so next() returns the whole body; an
            // empty body makes next() throw, and the catch then returns "".
            try (Scanner s = new Scanner(con.getInputStream())) {
                s.useDelimiter("\\A");
                result = s.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";

        }
        return result;
    }
}
