package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.SoldeVex.util.CryptoHelper;
import com.SoldeVex.util.FileHelper;
import com.l.AssetUtils;
import com.l.LoadEpgHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: hashing, decryption and the file helpers. */
@RunWith(RobolectricTestRunner.class)
public class CryptoFileTest {
    /**
     * Builds text from CryptoHelper's own table, so the test passes the class the same names it
     * uses at run time.
     */
    private static String table(int offset, int length, int key) throws Exception {
        return TestSupport.tableText(CryptoHelper.class, "encodedData", offset, length, key);
    }

    @Test
    public void hashGivesTwoHexDigitsPerByte() {
        String hash = CryptoHelper.hashToHex("abc");
        // Lower-case hex only, in whole pairs: one pair per digest byte.
        assertTrue(hash.matches("([0-9a-f]{2})+"));
        assertEquals(hash, CryptoHelper.hashToHex("abc"));
        assertNotEquals(hash, CryptoHelper.hashToHex("abd"));
        // Empty input is expected to give empty text, not the digest of zero bytes.
        assertEquals("", CryptoHelper.hashToHex(""));
    }

    @Test
    public void decryptNeedsTheRightSixteenCharacterKey() throws Exception {
        String key = "0123456789abcdef";
        // The transformation and key algorithm come from CryptoHelper's table, so this text is
        // sealed the way decryptAes expects to open it.
        Cipher cipher = Cipher.getInstance(table(31, 20, 1533));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), table(28, 3, 2465)));
        String sealed = Base64.encodeToString(cipher.doFinal("channel payload".getBytes("UTF-8")),
                Base64.DEFAULT);
        assertEquals("channel payload", CryptoHelper.decryptAes(sealed, key));
        // A 15-character key, a wrong 16-character key and a null key each give null rather than
        // throwing.
        assertNull(CryptoHelper.decryptAes(sealed, "0123456789abcde"));
        assertNull(CryptoHelper.decryptAes(sealed, "fedcba9876543210"));
        assertNull(CryptoHelper.decryptAes(sealed, null));
    }

    @Test
    public void filesWriteReadAndDeleteByName() throws Exception {
        Application app = TestSupport.prepare();
        FileHelper.writeStringToFile(app, "notes", "a\nb");
        String read = FileHelper.readFileToString(app, "notes");
        // Each line is followed by one separator, whatever it is, so "a\nb" reads back as four
        // characters.
        assertEquals(4, read.length());
        assertEquals("a", read.substring(0, 1));
        assertEquals("b", read.substring(2, 3));
        assertEquals("", FileHelper.readFileToString(app, "missing"));

        // Table text with characters on both sides, so a name only has to contain it to be
        // deleted.
        String matching = "x" + TestSupport.tableText(FileHelper.class, "encodedData", 6, 4, 1915) + "y";
        FileHelper.writeStringToFile(app, matching, "old");
        FileHelper.deleteMatchingFiles(app);
        assertFalse(new File(app.getFilesDir(), matching).exists());
        // A name without that text survives the delete.
        assertTrue(new File(app.getFilesDir(), "notes").exists());
    }

    @Test
    public void downloadSavesTheReplyInAppStorage() throws Exception {
        Application app = TestSupport.prepare();
        // downloadFile picks the saved name, so the new file is found by comparing against this
        // snapshot.
        Set<String> before = new HashSet<>(Arrays.asList(app.getFilesDir().list()));
        HttpServer server = TestSupport.serve("downloaded body");
        try {
            FileHelper.downloadFile(TestSupport.url(server), app);
        } finally {
            // Stopped in finally so a failing download does not leave the server running.
            server.stop(0);
        }
        for (File file : app.getFilesDir().listFiles()) {
            if (!before.contains(file.getName())) {
                assertEquals("downloaded body", TestSupport.read(app.openFileInput(file.getName())));
                // Only the first new file is checked.
                return;
            }
        }
        throw new AssertionError("no file was saved");
    }

    @Test
    public void missingAssetsGiveNothing() {
        Application app = TestSupport.prepare();
        File target = new File(app.getFilesDir(), "copy");
        FileHelper.copyAssetToFile(app, "missing.txt", target.getPath());
        // A missing asset creates no target file, not even an empty one.
        assertFalse(target.exists());
        assertEquals("", AssetUtils.readAsset("missing.txt"));
    }

    @Test
    public void epgFileIsReadWithoutWhitespace() throws Exception {
        TestSupport.prepare();
        File file = new File(LoadEpgHandler.cfgPath, "read.txt");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            // Spaces, a newline and a tab sit inside the address, so every kind of whitespace must
            // be dropped and the two lines joined.
            writer.write(" http://127.0.0.1/epg \n\t?ch=1\n");
        }
        assertEquals("http://127.0.0.1/epg?ch=1", LoadEpgHandler.readFileText(file.getPath()));
        // A missing file gives empty text rather than an exception.
        assertEquals("", LoadEpgHandler.readFileText(file.getPath() + ".missing"));
    }
}
