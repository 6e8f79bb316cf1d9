/*
 * Tests the Base64 helpers on a known value and on malformed input, then runs the consumer's main
 * against a real queue. The last test seeds the queue through the environment connection string
 * and captures standard output while main runs.
 */
package com.pelrerex.quickstart;

import com.azure.storage.queue.QueueClient;
import com.azure.storage.queue.QueueClientBuilder;
import org.junit.Assert;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Checks the Base64 helpers, and that QueueConsumer prints the messages of optumcaremetadata
 * on the queue service that AZURE_STORAGE_CONNECTION_STRING names (Azurite in the build).
 */
public class AppTest 
{
    @Test
    public void encodesAndDecodesKnownValue()
    {
        // "hello" is five bytes, so Base64 gives eight characters ending in one "=" pad.
        Assert.assertEquals( "aGVsbG8=", QueueConsumer.encodeString( "hello" ) );
        Assert.assertEquals( "hello", QueueConsumer.decodeString( "aGVsbG8=" ) );
    }

    @Test( expected = IllegalArgumentException.class )
    public void decodeRejectsMalformedInput()
    {
        // The space and "!" fall outside the basic Base64 alphabet, so the decoder throws.
        QueueConsumer.decodeString( "not base64!" );
    }

    @Test
    public void mainPrintsEachMessageWithItsCount() throws Exception
    {
        QueueClient queue = new QueueClientBuilder()
                .connectionString( System.getenv( "AZURE_STORAGE_CONNECTION_STRING" ) )
                .queueName( "optumcaremetadata" )
                .buildClient();
        queue.createIfNotExists();
        // Clearing first means only the two messages sent here can be printed.
        queue.clearMessages();
        queue.sendMessage( "first" );
        queue.sendMessage( "second" );

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut( new PrintStream( out, true ) );
        try {
            QueueConsumer.main( new String[0] );
        } finally {
            // Restoring in finally keeps later tests printing to the console even if main throws.
            System.setOut( stdout );
        }
        String printed = out.toString();
        // A dequeue count of 1 shows each message was received for the first time.
        Assert.assertTrue( printed, printed.contains( "first\nQueue Count = 1\n" ) );
        Assert.assertTrue( printed, printed.contains( "second\nQueue Count = 1\n" ) );
        Assert.assertTrue( printed, printed.endsWith( "Done\n" ) );
    }
}
