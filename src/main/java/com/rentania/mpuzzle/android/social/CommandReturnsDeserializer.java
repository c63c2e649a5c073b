package com.rentania.mpuzzle.android.social;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.rentania.mpuzzle.android.api.CommandType;

import java.lang.reflect.Type;

/**
 * Gson deserializer that picks the CommandResults subclass from the "command" field of the response
 * object.
 */
public class CommandReturnsDeserializer  implements JsonDeserializer<CommandResults>
{
	@Override
	public CommandResults deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject obj = json.getAsJsonObject();

		// The "command" value should map to a CommandType constant. A null result falls back to
		// the base CommandResults.
		CommandType outType = context.deserialize(obj.get("command"), CommandType.class);
		if (outType == null)
			return new CommandResults(context, obj);
		CommandResults command;
		switch(outType)
		{
		case GET_PUZZLES:
			command = new CommandResultsGetPuzzle(context, obj);
			break;
		case COMMENT:
			command = new CommandResultsComment(context, obj);
			break;
		case GET_COMMENTS:
			command = new CommandResultsGetComments(context, obj);
			break;
		case CAN_USER_SHARE:
			command = new CommandResultsCanShare(context, obj);
			break;
		// All of these listing commands map to PuzzlesCommand.
		case GET_FRIENDS_PUZZLES:
		case GET_MY_ALL_PUZZLES:
		case GET_WORLD_BEST_PUZZLES:
		case GET_WORLD_MONTH_PUZZLES:
		case GET_WORLD_PUZZLES:
		case GET_WORLD_USER_PUZZLES:
		case GET_WORLD_WEEK_PUZZLES:
			command = new CommandResultsPuzzlesData(context, obj);
			break;
		case FAVORITE_GET:
			command = new CommandResultsFavoriteGet(context, obj);
			break;
		case FAVORITE_ADD:
		case FAVORITE_DEL:
			command = new CommandResultsFavoriteSet(context, obj);
			break;
		case GET_AGREEMENTS:
			command = new CommandResultsAgreements(context, obj);
			break;
		// Any other type falls back to the base CommandResults.
		default:
			command = new CommandResults(context, obj);
		}

		return command;
	}
}
