// Stand-in data: the screen texts the verification back end sends in api/v2/verify/data's
// "translations" (phrase id -> text) for the screens the SDK shows on the way through a
// verification: header and loader, consent, language/country/document-type sheets, capture and
// its preview, upload, phone and code, help, questionnaire, KYB, persistent and test IDs, result
// and retry, and the SDK's dialogs and forms. English only; VerificationBackEnd sends them for
// every language.
package stubs.server;

final class VerificationPhrases {
    private VerificationPhrases() {}

    static final String[][] SCREEN_TEXTS = {
            // header: the current step and the progress, help
            {"1215", "Identity document"}, {"1216", "Second identity document"}, {"1217", "Proof of address"},
            {"1218", "Consent"}, {"1219", "Background checks"}, {"7625", "Face"}, {"7623", "Phone number"},
            {"3590", "E-mail address"}, {"3897", "Questionnaire"}, {"3281", "Company"}, {"7466", "Passport"},
            {"3406", "Step {0} of {1}"}, {"3680", "Help"},
            // loader
            {"1118", "Verifying"}, {"3614", "Checking the picture"}, {"2962", "Reading your document"},
            {"2992", "Sending the code"}, {"3303", "Sending the code"}, {"3404", "Uploading"},
            // consent
            {"1199", "Verify your identity"},
            {"3563", "I am over {0} and agree that my data is processed for this verification. Questions:"},
            {"7392", "I am over {0} and agree that my data is processed for this verification. Questions:"},
            {"510", "Privacy policy"},
            {"7464", "Your data is sent encrypted and used only for this verification."},
            // language, country and document-type sheets
            {"2320", "Choose your language"}, {"2162", "Search languages"},
            {"3266", "Country of your document"}, {"1326", "Search countries"},
            {"3270", "Choose your document"}, {"3263", "Which document will you show?"},
            {"3523", "Which proof of address will you show?"},
            {"7383", "Front side"}, {"7384", "Back side"}, {"3461", "Photo page"}, {"3568", "Second page"},
            {"1110", "Front side"}, {"1111", "Back side"},
            // capture and its preview
            {"3385", "Try manual capture"}, {"3386", "Take the picture yourself"},
            {"23", "Photo"}, {"1521", "Video"}, {"101", "Upload"},
            {"2782", "Check your picture"}, {"2352", "Are all details sharp and readable?"},
            {"2354", "Is the whole document in the picture?"}, {"2351", "Check your selfie"},
            {"3525", "Tap to zoom"}, {"36", "Retake"}, {"7386", "Retake both sides"}, {"1221", "Continue"},
            // capture instructions sheet
            {"2797", "Place the document inside the frame"}, {"7396", "Place the document inside the frame"},
            {"7398", "Place the document inside the frame"}, {"7620", "Keep all four corners in the picture"},
            {"3469", "Use even light without glare"}, {"3468", "Hold the phone still until the picture is taken"},
            {"3592", "Do not cover any part of the document"}, {"2963", "Look straight at the camera"},
            {"7397", "Look straight at the camera"}, {"2964", "Take off glasses, hats and masks"},
            {"2965", "Keep your face inside the oval, in good light"},
            {"2499", "Hold your handwritten note next to your face"}, {"7399", "Hold your handwritten note next to your face"},
            {"7619", "Make sure the note can be read"}, {"7617", "Your name and address must be on the document"},
            {"7622", "The whole page must be in the picture"}, {"42", "Issue date"}, {"7616", "within the last three months"},
            {"7618", "Show the original document, not a copy or a screen"},
            // upload
            {"2102", "Upload your document"}, {"7385", "Tap to choose a file"}, {"2103", "Images"},
            {"2104", "PDF"}, {"2105", "Video"}, {"3565", "Images"}, {"3391", "PDF"}, {"3564", "Video"},
            {"7393", "Maximum file size: "},
            // phone and e-mail codes
            {"3873", "We send a code to this number."}, {"3893", "We send a code to this address."},
            {"119", "Enter a valid phone number"}, {"3069", "Enter a valid e-mail address"},
            {"2519", "Change number"}, {"3895", "Change e-mail address"}, {"3868", "Send code"},
            {"181", "Verify"}, {"1038", "Country code"}, {"1076", "Search countries"},
            {"11706", "Enter the code we sent by SMS to"}, {"11719", "Enter the code we sent on WhatsApp to"},
            {"1196", "Enter the code we sent to"}, {"2338", "Didn't get the code?"}, {"267", "Send again"},
            {"1467", "You can ask for a new code in"}, {"1332", "seconds"},
            {"3044", "Wrong code, try again"}, {"2229", "The code could not be sent"},
            {"3941", "Message and data rates may apply."},
            // help and feedback
            {"3350", "Need help?"}, {"3351", "Tell us what went wrong."}, {"3353", "Describe the problem"},
            {"93", "Submit"}, {"3773", "The camera does not work"}, {"3774", "I do not want to share my camera"},
            {"3907", "Automatic capture does not work"}, {"3772", "I do not have the documents"},
            {"3791", "I prefer not to share this information"}, {"2187", "Other"},
            // questionnaire
            {"46", "Next"}, {"2408", "Back"},
            // KYB
            {"7647", "Country of the company"}, {"3321", "Company details"}, {"2286", "Company name"},
            {"3284", "Registration number"}, {"7645", "Enter the company name"},
            {"7646", "Enter the registration number"}, {"722", "This field is required"},
            // persistent IDs
            {"3526", "Use an ID you verified before"}, {"7400", "Choose one of your verified IDs. Questions:"},
            {"3597", "Verify another ID document"}, {"40", "Name"}, {"2146", "Document number"},
            {"3019", "Date of birth"},
            // test IDs
            {"7405", "Test IDs"}, {"7406", "Test IDs"}, {"7407", "Send a sample document instead of your own"},
            {"7412", "Send a sample face instead of your own"}, {"7408", "Accepted"}, {"7409", "Declined"},
            {"7420", "Need more samples?"}, {"7460", "See the documentation"},
            // result and retry
            {"352", "Verification accepted"}, {"75", "Verification declined"}, {"3725", "Something went wrong"},
            {"58", "Please try again later."}, {"7621", "Verification pending"},
            {"211", "We are reviewing your verification."}, {"465", "Verification cancelled"},
            {"420", "Continue"}, {"7655", "By continuing you accept our"}, {"1348", "- for questions write to"},
            {"12", "Identity document"}, {"16", "Passport"}, {"14", "Proof of address"},
            {"15", "Consent"}, {"91", "E-mail address"},
            {"1687", "We could not verify your details"}, {"3309", "We could not verify this step"},
            {"1339", "Please follow these steps and try again:"}, {"553", "Try again"}, {"289", "Cancel"},
            {"7629", "Your selfie"},
            // consent sheet variants by setting, the SDK update card, and the exit, no-internet,
            // orientation and permission dialogs
            {"3667", "I agree that my data is processed for this verification, as set out in our"},
            {"3785", "I agree that my data is processed for this verification, as set out in our partner's"},
            {"7461", "I agree that my data is processed for this verification."},
            {"51000", "I agree to this verification and accept our"},
            {"7401", "A newer version of this verification is available"},
            {"7402", "Your data stays protected as described in our"}, {"7403", "Privacy policy"},
            {"1340", "Do you want to stop the verification? Your progress is lost."},
            {"1341", "Stop verification"}, {"1342", "I decline to be verified"},
            {"1343", "No internet connection"}, {"1344", "Check your connection and try again."},
            {"1345", "Try again"}, {"1346", "Turn your phone upright"},
            {"1347", "This verification works in portrait mode only."},
            {"2792", "Permission needed"}, {"2793", "Allow the {0} permission to continue."}, {"2794", "Exit"},
            {"1043", "Your message could not be sent. Please try again."},
            {"1369", "Thank you, your message was sent."},
            // how to send the proof: camera, video or upload
            {"1678", "How do you want to show your face?"},
            {"1677", "How do you want to send your handwritten note?"},
            {"1528", "{0}: choose how to send it"}, {"1276", "Camera"},
            // capture: hints while the camera looks, preview buttons and headings
            {"3900", "Starting the camera"}, {"3683", "Hold still"},
            {"3294", "Hold still and follow the instructions"},
            {"2372", "Your face is not clear. Move to better light"}, {"2371", "Place your face inside the oval"},
            {"1799", "Keep your face still for a second"}, {"3138", "Keep your eyes open"},
            {"2373", "Move closer to the camera"}, {"2374", "Hold your head straight"},
            {"2796", "Look straight ahead"}, {"1312", "Show the front side of your {0}"},
            {"1313", "Show the back side of your {0}"}, {"2365", "Move the document away from the edges"},
            {"3376", "Keep the whole document inside the frame"}, {"2367", "Move the document closer"},
            {"2368", "The picture is blurred. Hold the phone steady"},
            {"7387", "Retake back side"}, {"7613", "Retake picture"},
            {"8274", "Front of the card"}, {"8234", "Back of the card"},
            // consent step: the handwritten note shown with the face (photo or video)
            {"2206", "Write the text below on a sheet of paper, hold it next to your face and take a picture for {0}."},
            {"1615", "Write the text below on a sheet of paper and take a picture of it."},
            {"680", "Write the text below on a sheet of paper, hold it next to your face and record a video for {0}."},
            {"1230", "Write the text below on a sheet of paper and record a video of it."},
            {"8301", "us"}, {"1547", "Handwritten note"},
            {"2353", "Check that your handwritten note can be read"},
            // video capture and its preview
            {"1675", "Check your video"}, {"2789", "Check your video"}, {"7658", "Record a video of your face"},
            {"2785", "Are all details sharp and readable in the video?"},
            {"2787", "Is the whole document in the video?"},
            // capture instructions sheet: its heading (type or step, then these words) and lines
            {"7391", " capture tips"}, {"3767", " upload tips"}, {"3768", "Selfie"},
            {"2799", "The document must be less than three months old"},
            {"8309", "Keep all four corners of the card in the picture"},
            // upload: files refused
            {"1413", "This file is larger than 20MB. Choose a smaller file."},
            {"1545", "This file is larger than 20MB. Choose a smaller file."},
            {"2260", "This file type is not accepted. Choose one of the file types listed."},
            // phone and e-mail codes: channel choice, help dialogs, a code that could not be checked
            {"11716", "How should we send your code to this number?"}, {"11717", "WhatsApp"}, {"11718", "SMS"},
            {"11712", "We send a code on WhatsApp to this number."},
            {"3550", "The code could not be checked. Try again."},
            {"478", "Why do we ask for this?"},
            {"3869", "We check that this phone number belongs to you."},
            {"3874", "We check that this e-mail address belongs to you."},
            {"3871", "We send it a one-time code, which you enter on the next screen."},
            {"3876", "We send it a one-time code, which you enter on the next screen."},
            {"3870", "Standard SMS rates may apply."}, {"11709", "You need WhatsApp on this number to get the code."},
            {"3875", "Use an address whose mailbox you can open now."},
            {"3877", "Didn't get the code?"}, {"3878", "Here is what you can do:"},
            {"3880", "Check that the address is right: "}, {"3884", "Check that the number is right: "},
            {"3879", "Look in your spam folder."}, {"3918", "Check that WhatsApp is online on this phone."},
            {"3883", "Check that your phone has signal and can receive SMS."},
            // OCR and background-check forms
            {"2985", "Select your gender"}, {"2983", "Male"}, {"2984", "Female"},
            {"3758", "Your details for the background check"},
            {"3432", "Company details for the background check"},
            {"3557", "Switch on N/A for any detail your document does not show."},
            {"3505", "Card number"}, {"7627", "Enter the card's first and last digits"},
            {"3512", "Business name"}, {"3513", "Date of incorporation"},
            {"7404", "Enter your full address"}, {"3442", "The date of birth cannot be in the future"},
            {"1057", "must be after the date of birth"}, {"1058", "must be after the issue date"},
            {"3441", "The issue date must be before the expiry date"},
            {"3374", "Select your nationality"}, {"3795", "Search countries"},
            // retry headings, result, test IDs
            {"369", "Second identity document"}, {"3194", "Electronic ID check"},
            {"3433", "Company background checks"}, {"7612", "Selfie"},
            {"7656", "at any time."}, {"8308", "Finish"},
            {"7413", "A sample face that is declined"}, {"7414", "A sample UK driving licence that is declined"},
            {"7415", "A sample US driving licence that is declined"},
            {"7416", "A sample South African ID card that is declined"},
            {"7417", "A sample Indian ID card that is declined"}, {"7418", "A sample passport that is declined"},
            {"7419", "A sample proof of address that is declined"},
    };
}
