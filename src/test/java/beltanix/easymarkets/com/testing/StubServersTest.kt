package beltanix.easymarkets.com.testing

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.server.StubServers

/** A test class whose tests run against the stand-in servers, started before its first test and closed after its last. */
abstract class StubServersTest {

    companion object {
        lateinit var servers: StubServers

        @JvmStatic @BeforeClass
        fun startServers() { servers = StubServers.start() }

        @JvmStatic @AfterClass
        fun stopServers() { servers.close() }
    }
}
