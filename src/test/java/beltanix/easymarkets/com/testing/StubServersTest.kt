package beltanix.easymarkets.com.testing

import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.server.StubServers

/** A test class whose tests run against the stand-in servers, started before its first test and closed after its last. */
abstract class StubServersTest {

    /** The app's process ends with its test: its live-update connections close, so none reaches the next test. */
    @After
    fun endProcess() = LiveUpdatesManager.getInstance().clean()

    companion object {
        lateinit var servers: StubServers

        @JvmStatic @BeforeClass
        fun startServers() { servers = StubServers.start() }

        @JvmStatic @AfterClass
        fun stopServers() { servers.close() }
    }
}
