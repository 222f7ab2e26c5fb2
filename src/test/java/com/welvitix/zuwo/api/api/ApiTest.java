/*
 * Sends Api requests through HttpUtils.toSubscribe to StubServer and waits for each answer on the
 * Robolectric main looper. The tests cover: a login session that survives a rebuilt Api; a
 * not-logged-in answer arriving as a normal envelope; an HTTP error reaching the error path; and a
 * multipart upload that carries the file's bytes. Two tests swap the server's handler through a
 * system property and call StubServer.start in finally, so later tests get the normal routes back.
 */
package com.welvitix.zuwo.api.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Api + HttpUtils + SimpleSubscriber against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** What reached the subscriber: the envelope, or the error message. */
    static class Outcome<T> extends SimpleSubscriber<T> {
        T next;
        String error;
        /**
         * Either callback sets done, so waiting stops on success and on failure alike; next or
         * error then tells which one arrived.
         */
        boolean done;

        @Override
        protected void _onNext(T t) {
            next = t;
            done = true;
        }

        @Override
        protected void _onError(String message) {
            error = message;
            done = true;
        }
    }

    /** Subscribes as the app does and runs the main looper until the answer is delivered. */
    static <T> Outcome<T> call(Observable<T> observable) throws Exception {
        Outcome<T> outcome = new Outcome<>();
        HttpUtils.getInstance().toSubscribe(observable, outcome);
        // Holds the test thread, idling the main looper, until a callback sets done; after about
        // ten seconds with no answer the test fails.
        TestSupport.waitFor(() -> outcome.done);
        return outcome;
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts with a reseeded server, no kept Api and a new event bus.
        TestSupport.freshServer();
    }

    @Test
    public void passwordLoginKeepsTheSessionForTheNextCallAndAfterARestart() throws Exception {
        Outcome<HttpResult<UserMode>> login = call(Api.getInstance().postLogin("13800000002", "123456"));
        assertTrue(login.next.isSucc());
        // a restart: the next Api is built afresh and reads the saved cookie back
        Field instance = Api.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes getInstance build a new Api, as after a process
        // restart.
        instance.set(null, null);

        Outcome<HttpResult<UserMode>> info = call(Api.getInstance().getUseInfoZw());
        assertTrue(info.next.isSucc());
        // The user id shows that the session belongs to the account that logged in.
        assertEquals(2, info.next.getData().getApp_user_id());
        assertEquals("小雨", info.next.getData().getNickname());
    }

    @Test
    public void callNeedingLoginWithoutOneReachesOnNextWithNotLoggedIn() throws Exception {
        Outcome<HttpResult<UserMode>> info = call(Api.getInstance().getUseInfoZw());
        // Missing login is not an error: it arrives in _onNext as an envelope whose success flag
        // is false and whose data is null.
        assertNull(info.error);
        assertFalse(info.next.isSucc());
        assertEquals("未登录", info.next.getMsg());
        assertNull(info.next.getData());
    }

    @Test
    public void httpErrorReachesOnError() throws Exception {
        // the running server's handler (see StubServer.start); it answers HTTP 500 until restored
        @SuppressWarnings("unchecked")
        AtomicReference<HttpHandler> handler = (AtomicReference<HttpHandler>) System.getProperties().get("stubserver.handler");
        // The server dispatches through this AtomicReference, so the new handler answers every
        // request until the routes are put back.
        handler.set(exchange -> {
            // A length of -1 means no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            Outcome<HttpResult<UserMode>> info = call(Api.getInstance().getUseInfoZw());
            // An HTTP error status reaches only _onError, so next stays null.
            assertNull(info.next);
            assertNotNull(info.error);
        } finally {
            // Runs even when an assertion fails, so the 500 handler never reaches later tests.
            StubServer.start();
        }
    }

    @Test
    public void singleFileUploadSendsTheFileItself() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // Known text in a temp file, so its bytes can be found in the raw request.
        Files.write(file.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        @SuppressWarnings("unchecked")
        AtomicReference<HttpHandler> handler = (AtomicReference<HttpHandler>) System.getProperties().get("stubserver.handler");
        handler.set(exchange -> {
            InputStream in = exchange.getRequestBody();
            // Reads the whole multipart body into sent before answering, so the assertion sees
            // everything the client wrote.
            for (int b = in.read(); b >= 0; b = in.read()) {
                sent.write(b);
            }
            // A minimal envelope with code 0, which the test expects isSucc to treat as success.
            byte[] ok = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        try {
            // service is a private field of Api; reflection reaches the ApiService so the test can
            // call uploadSingleFile on it directly.
            Field service = Api.class.getDeclaredField("service");
            service.setAccessible(true);
            RequestBody photo = RequestBody.create(MediaType.parse("image/jpg"), file);
            Outcome<HttpResult<Object>> upload = call(((ApiService) service.get(Api.getInstance()))
                    .uploadSingleFile(MultipartBody.Part.createFormData("file", file.getName(), photo)));
            assertTrue(upload.next.isSucc());
            // Finding the file's text in the body shows the part carries the file's content and
            // not only its name; on failure, the message prints the body.
            assertTrue(sent.toString("UTF-8"), sent.toString("UTF-8").contains("a photo"));
        } finally {
            StubServer.start();
        }
    }
}
