package com.pelrerex.quickstart;

import org.junit.Assert;
import org.junit.Test;

/**
 * Placeholder test class that checks nothing about the queue code.
 */
public class AppTest 
{
    @Test
    public void shouldAnswerWithTrue()
    {
        Assert.assertTrue( true );
    }
}
