package com.telvavik.soccer.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketConnection  {

    // Response
    public static String response = "";

    /**
     * Sends a bare HTTP/1.0 GET for "/", ended by a blank line, and reads until the server closes
     * the connection, so the reply headers are part of the result. The reply is decoded as UTF-8
     * once it is whole. On an error the result becomes the exception text.
     */
    public static String Connect(String addr, int port) {

        Socket mSocket = null;
        response = "";
        try {
            mSocket = new Socket(addr, port);
            PrintWriter out = new PrintWriter(mSocket.getOutputStream());
            out.print("GET / HTTP/1.0\r\n\r\n");
            out.flush();
            int bufferSize = 1024;

            ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
            byte[] buffer = new byte[bufferSize];
            int size;
            InputStream in = mSocket.getInputStream();

            while ((size = in.read(buffer))!= -1) {
                baos.write(buffer, 0, size);
            }
            response += baos.toString("UTF-8");
        } catch (UnknownHostException e){
            e.printStackTrace();
            String errMsg = e.toString();
            response = "UnknownHostException: " + errMsg;
        } catch (IOException e) {
            e.printStackTrace();
            String errMsg = e.toString();
            response = "IOException: " + errMsg;
        } finally {
            if (mSocket != null) {
                try {
                    // Closing the socket also closes its streams.
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("Socket:" + response);
        return response;
    }


}
