package com.pelrerex.quickstart;

import com.azure.storage.queue.QueueClient;
import com.azure.storage.queue.QueueClientBuilder;

import java.io.IOException;
import java.util.Base64;
import java.util.UUID;

/**
 * Console sample that reads messages from a fixed queue and prints their text and dequeue counts.
 */
public class QueueConsumer {


    /**
     * Reads messages from an Azure Storage Queue and prints them.
     */
    public static void main(String[] args) throws IOException {
        System.out.println("Azure Queues storage v12 - Java quickstart sample\n");
        // Retrieve the connection string from the environment variable
        // AZURE_STORAGE_CONNECTION_STRING.
        String connectStr = System.getenv("AZURE_STORAGE_CONNECTION_STRING");
        // Prints only whether the variable exists, never its value.
        System.out.println("ConnectionString queue: " + (connectStr == null ? "not set" : "set"));

        // The hardcoded connection string is the fallback when the environment variable is not set
        if (connectStr == null) connectStr="DefaultEndpointsProtocol=https;AccountName=demoaccount;AccountKey=<ACCOUNT_KEY>;EndpointSuffix=core.windows.net";
        System.out.println("ConnectionString queue: " + (connectStr == null ? "not set" : "set"));
        // Create a unique name for the queue
        String queueName = "test-" + UUID.randomUUID();

        // Instantiate a QueueClient
        // We'll use this client object to interact with the queue
        System.out.println("Creating queue: " + queueName);
        // Reads the fixed queue named here, not the random name printed above, and creates no
        // queue.
        QueueClient queueClient = new QueueClientBuilder()
                .connectionString(connectStr)
                .queueName("optumcaremetadata")
                .buildClient();

        // Retrieve up to 10 messages from the queue
         queueClient.receiveMessages(10).forEach(receivedMessage -> {
             // Unpack message retrieved from queue
             System.out.println("================ Message from Queue:----======= " + receivedMessage.getMessageText());
             // Counts deliveries of this message; receiving without deleting makes it visible
             // again later with a higher count.
             System.out.println("Queue Count = " + receivedMessage.getDequeueCount());
         });

        System.out.println("Done");

    }
    /**
     * Uses the platform default charset, so decodeString only round-trips on matching platforms.
     */
    public static String encodeString(String plainString) {
        // Encode the string's bytes as Base64.
        return Base64.getEncoder().encodeToString(plainString.getBytes());
    }
    /**
     * Malformed Base64 input makes the decoder throw IllegalArgumentException.
     */
    public static String decodeString(String encodedString) {

        // Get a byte array representing the encoded string.
        byte[] bytes = Base64.getDecoder().decode(encodedString);
        // Convert the decoded bytes into a string.
        return new String(bytes);
    }
    }
