/*
 * Checks three things. Version must print its version text. SearchFactory must build an
 * HttpSearchFactory that lays the caller's properties over shipped defaults. Each of several
 * malformed settings must make newInstance throw ConfigurationException.
 */
package com.melvevel.esp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvevel.esp.search.http.HttpSearchFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

public class SearchFactoryTest {

    @Test
    public void versionPrintsVersionAndBuildDate() {
        // The real System.out is saved and restored in finally, so later output is not captured
        // even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(bytes.toString().contains("v. 5.1.1.23"));
        assertTrue(bytes.toString().contains("built: 2008-03-06T13:36:09"));
    }

    @Test
    public void factoryTakesShippedDefaultsUnderTheCallersProperties() throws Exception {
        Properties p = new Properties();
        p.setProperty(HttpSearchFactory.REQUEST_METHOD_PROPERTY, "POST");
        HttpSearchFactory factory = (HttpSearchFactory) SearchFactory.newInstance(p);
        // The caller's request method wins, while the unset qrservers property falls back to the
        // shipped default.
        assertEquals("POST", factory.getProperty(HttpSearchFactory.REQUEST_METHOD_PROPERTY));
        assertEquals("localhost:15100", factory.getProperty(HttpSearchFactory.QRSERVERS_PROPERTY));
        assertTrue(SearchFactory.newInstance() instanceof HttpSearchFactory);
        assertTrue(SearchFactory.newInstance(HttpSearchFactory.class.getName()) instanceof HttpSearchFactory);
    }

    @Test
    public void badSettingsGiveConfigurationException() {
        // Each row holds one bad setting: qrservers without a port, a list whose last entry has an
        // empty port, a non-numeric connection limit, a missing encoder class, a class that is not
        // an encoder, and a missing factory class.
        String[][] bad = {
            {HttpSearchFactory.QRSERVERS_PROPERTY, "localhost"},
            {HttpSearchFactory.QRSERVERS_PROPERTY, "localhost:15100,otherhost:"},
            {HttpSearchFactory.MAXCONNECTIONS_PROPERTY, "many"},
            {HttpSearchFactory.ENCODER_PROPERTY, "no.such.Encoder"},
            {HttpSearchFactory.ENCODER_PROPERTY, "java.lang.Object"},
            {"com.melvevel.esp.search.SearchFactory", "no.such.Factory"},
        };
        for (int i = 0; i < bad.length; i++) {
            // Fresh properties are made for each row, so each failure comes from that row's
            // setting alone.
            Properties p = new Properties();
            p.setProperty(bad[i][0], bad[i][1]);
            try {
                SearchFactory.newInstance(p);
                // The bad value is the failure message, which shows which row was accepted.
                fail(bad[i][1]);
            } catch (ConfigurationException e) {
                // expected
            }
        }
    }
}
