/*
 * Wraps the Room DAOs for demo preferences, states, cities, user profiles and user deals behind
 * one object whose writes are launched on Dispatchers.IO inside a scope tied to a single Job.
 * Reads come in three shapes: the query methods block the calling thread with runBlocking until a
 * withContext(Dispatchers.IO) fetch returns, getUserProfile suspends, and getUserDeal answers
 * through a callback. didUserClose and isLastModeDemo reflect stored data only after queryForUser
 * has run. Once stopJob cancels the job, coroutines later launched in myScope are cancelled before
 * their bodies run.
 */
package beltanix.easymarkets.com.newarch.roomdb

import android.app.Application
import beltanix.easymarkets.com.data.datamanagers.UserManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RoomDbInteractor(val application: Application) {

        /**
         * Parent of every coroutine launched in myScope, so cancelling it in stopJob cancels them
         * together.
         */
        private var job: CompletableJob = Job()

        /**
         * The getter below has no backing field, so it can be read here even though it is declared
         * later; it combines the job, already set above, with Dispatchers.Main, which each launch
         * in this class overrides with Dispatchers.IO.
         */
        private val myScope: CoroutineScope = CoroutineScope(coroutineContext)

        private val coroutineContext: CoroutineContext
                get() = job + Dispatchers.Main

        //local database instances
        private val demoDao = MyRoomDb.getDatabase(application, myScope).demoDao
        /**
         * Each DAO comes from its own getDatabase call with the same application and scope,
         * evaluated once at construction.
         */
        private val statesDao = MyRoomDb.getDatabase(application, myScope).statesDao
        private val citiesDao = MyRoomDb.getDatabase(application, myScope).citiesDao
        private val userProfileDao = MyRoomDb.getDatabase(application, myScope).userProfileDao
        /**
         * Internal, so code elsewhere in the module can reach the deals DAO directly.
         */
        internal val userDealsDao = MyRoomDb.getDatabase(application, myScope).userDealsDao

        /**
         * Nullable because they copy fields of a possibly missing DemoPreference: they start false
         * and become null when queryForUser finds no row.
         */
        var didUserClose: Boolean? = false
        var isLastModeDemo: Boolean? = false

        private var demoPreference: DemoPreference? = null

        /*
        User demo preferences
         */
        fun insert(demoPreference: DemoPreference) {
                // Returns at once; the insert runs later on an IO thread, so a read made straight
                // after may not see it yet.
                myScope.launch(Dispatchers.IO) {
                        suspendedInsert(demoPreference)
                }
        }

        private fun suspendedInsert(demoPreference: DemoPreference) {
                demoDao.insert(demoPreference)
        }

        fun stopJob() {
                job.cancel()
        }

        fun queryForUser() {
                // Blocks the calling thread until the IO read returns, then copies the row's two
                // flags into the public fields.
                runBlocking {
                        // The id is read from the UserManager instance at call time, not stored.
                        val person: DemoPreference? = returnUserNotDeferred(UserManager.getInstance().userID)

                        demoPreference = person

                        didUserClose = person?.didUserClose
                        isLastModeDemo = person?.isLastModeDemo
                }
        }

        private suspend fun returnUserNotDeferred(userId: String): DemoPreference? {
                return getUser(userId)
        }

        private suspend fun getUser(userId: String): DemoPreference? {
                return withContext(Dispatchers.IO) {
                        demoDao.getDemoUser(userId)
                }
        }

        /*
        States
         */

        fun insertStates(states: List<EasyDbCountryState>) {
                myScope.launch(Dispatchers.IO) {
                        suspendedInsert(states)
                }
        }

        private fun suspendedInsert(states: List<EasyDbCountryState>) {
                statesDao.insertStates(states)
        }

        /**
         * Typed nullable, but once runBlocking finishes it holds whatever fetchStates returned for
         * the country.
         */
        fun queryForStates(countryId: Int): List<EasyDbCountryState>? {
                var localDbStatesList: List<EasyDbCountryState>? = null

                runBlocking {
                        localDbStatesList = returnStatesNotDeferred(countryId)
                }

                return localDbStatesList
        }

        private suspend fun returnStatesNotDeferred(countryId: Int): List<EasyDbCountryState> {
                return getStates(countryId)
        }

        private suspend fun getStates(countryId: Int): List<EasyDbCountryState> {
                return withContext(Dispatchers.IO) {
                        statesDao.fetchStates(countryId)
                }
        }

        fun queryForStateById(stateId: Int): EasyDbCountryState? {
                var localDbState: EasyDbCountryState? = null

                runBlocking {
                        localDbState = returnStateNotDeferred(stateId)
                }

                return localDbState
        }

        private suspend fun returnStateNotDeferred(stateId: Int): EasyDbCountryState? {
                return getState(stateId)
        }

        private suspend fun getState(stateId: Int): EasyDbCountryState? {
                return withContext(Dispatchers.IO) {
                        // The DAO looks a state up by string id, so 12 is passed as "12".
                        statesDao.fetchState(stateId.toString())
                }
        }

        /*
        Cities
         */

        fun insertCities(cities: List<EasyDbStateCity>) {
                myScope.launch(Dispatchers.IO) {
                        suspendedInsertCities(cities)
                }
        }

        private fun suspendedInsertCities(cities: List<EasyDbStateCity>) {
                citiesDao.insertCities(cities)
        }

        /**
         * The argument is passed on to fetchCities as the state id.
         */
        fun queryForCities(countryId: Int): List<EasyDbStateCity>? {
                var localDbCitiesList: List<EasyDbStateCity>? = null

                runBlocking {
                        localDbCitiesList = returnCitiesNotDeferred(countryId)
                }

                return localDbCitiesList
        }

        private suspend fun returnCitiesNotDeferred(stateId: Int): List<EasyDbStateCity>? {
                return getCities(stateId)
        }

        private suspend fun getCities(stateId: Int): List<EasyDbStateCity> {
                return withContext(Dispatchers.IO) {
                        citiesDao.fetchCities(stateId)
                }
        }

        /*
        UserProfile
         */
        suspend fun getUserProfile(userId: String): UserProfile? {
                // Suspends instead of blocking, so the caller must be in a coroutine.
                return  withContext(Dispatchers.IO) {
                        userProfileDao.getUSerProfileById(userId)
                }
        }

        fun insertUserProfile(profile: UserProfile) {
                myScope.launch(Dispatchers.IO) {
                        userProfileDao.insertUserProfile(profile)
                }
        }

        /*
        User deals
         */

        fun createUserDeal(userDeal: UserDeal) {
                myScope.launch(Dispatchers.IO) {
                        userDealsDao.insertDeal(userDeal)
                }
        }

        /**
         * The listener runs on an IO thread when the DAO is queried, but on the caller's own
         * thread when userId is null.
         */
        fun getUserDeal(userId: String?,pair: String,listener: (UserDeal?) -> Unit) {

                // A null user id skips the database and answers null at once.
                if (userId == null) {
                        listener(null)
                        return
                }

                myScope.launch(Dispatchers.IO) {
                        val userDeal: UserDeal? = if (userId != null) {
                                userDealsDao.getDealById(userId, pair)
                        } else null

                        listener(userDeal)
                }
        }
}
