package model;

/** A server message as handed on: its route and its JSON content. */
public class MessageEnvelope {
    public String content;
    public String route;
}
