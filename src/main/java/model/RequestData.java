package model;

/** Base of the request bodies sent on a route with ChannelManager.send; serialized with Gson. */
public class RequestData {
}
