package com.rentania.mpuzzle.android.social;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.rentania.mpuzzle.android.command.CommandType2;

import java.lang.reflect.Type;

/**
 * Gson deserializer that picks the SoCommand subclass from the "command" field of the response
 * object.
 */
public class CommandReturnsDeserializer  implements JsonDeserializer<SoCommand>
{
	@Override
	public SoCommand deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject obj = json.getAsJsonObject();

		// The "command" value must map to a CommandType2 constant. A null result makes the switch
		// throw NullPointerException.
		CommandType2 outType = context.deserialize(obj.get("command"), CommandType2.class);
		SoCommand command;
		switch(outType)
		{
		case GET_PUZZLES:
			command = new GetPuzzlesCommand(context, obj);
			break;
		case COMMENT:
			command = new CommentCommand(context, obj);
			break;
		case GET_COMMENTS:
			command = new GetCommentsCommand(context, obj);
			break;
		case CAN_USER_SHARE:
			command = new CanShareCommand(context, obj);
			break;
		// All of these listing commands map to PuzzlesCommand.
		case GET_FRIENDS_PUZZLES:
		case GET_MY_ALL_PUZZLES:
		case GET_WORLD_BEST_PUZZLES:
		case GET_WORLD_MONTH_PUZZLES:
		case GET_WORLD_PUZZLES:
		case GET_WORLD_USER_PUZZLES:
		case GET_WORLD_WEEK_PUZZLES:
			command = new PuzzlesCommand(context, obj);
			break;
		case FAVORITE_GET:
			command = new FavoriteGetCommand(context, obj);
			break;
		case FAVORITE_ADD:
		case FAVORITE_DEL:
			command = new FavoriteChangeCommand(context, obj);
			break;
		case GET_AGREEMENTS:
			command = new AgreementsCommand(context, obj);
			break;
		// Any other type falls back to the base SoCommand.
		default:
			command = new SoCommand(context, obj);
		}

		return command;
	}
}
