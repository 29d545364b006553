package beltanix.easymarkets.com.newarch.network

import com.google.gson.Gson

/**
 * Gson writes the private fields under their own names, so renaming action or args changes the
 * JSON keys.
 */
class EasyMarketsRequestParameter(private val action : String?, private val args : Map<String, Any>?) {

    data class Builder(private var actionValue : String? = null, private var actionArguments : HashMap<String, Any> = HashMap()) {

        fun setAction(actionString : String) : Builder {
            actionValue = actionString

            return this
        }

        fun addActionArgument(argumentKeyString : String, argumentValue : Any) : Builder {
            actionArguments[argumentKeyString] = argumentValue

            return this
        }

        /**
         * The builder's own map is passed, not a copy.
         */
        private fun preBuild() = EasyMarketsRequestParameter(actionValue, actionArguments)

        /*
         * This method is used to build the JSON String for current request
         *
         * for example :
         * [
         *  {
         *    "action":"login",
         *    "args":{
         *      "username":"randomusername",
         *      "password":"randompassword"
         *    }
         *  }
         * ]
         * */
        fun build() : String {
            // The single request is wrapped in a list so the JSON is an array, as in the example
            // above.
            val list = ArrayList<EasyMarketsRequestParameter>()

            list.add(preBuild())

            return Gson().toJson(list)
        }

        /*
         * Builds the JSON String of the action arguments only, without the action
         * */
        fun buildWithoutAction() : String {
            // The output is just the args object, e.g. {"username":"randomusername"}.
            return Gson().toJson(this.actionArguments)
        }
    }
}
